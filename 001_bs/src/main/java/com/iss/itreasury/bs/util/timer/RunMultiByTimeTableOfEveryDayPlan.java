package com.iss.itreasury.bs.util.timer;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * 每天指定时间间隔多次执行【只执行一次，但多天触发】<br>
 * 该时间计划要求每天代理执行两次或两次以上，但每次代理执行时间各不相同，
 * 而每次执行时间都可以由用户设定，如：<br>
 * 上午8点执行，上午10点执行，下午3点执行，晚上8点执行<br>
 * 
 */
public class RunMultiByTimeTableOfEveryDayPlan extends TimePlan{

	/**
	 * 执行时间表，压入Time类
	 */
	private ArrayList timeTable = new ArrayList(16);
	
	/**
	 * 当前执行时间指针，即是执行时间表的元素指针
	 * 在任务第一次被执行时，任务的下一次执行时间由设定的执行时间表元素的
	 * 第一个元素计算，当执行第二次时，由第二个元素计算【当然可能由上次指针位置
	 * 增加而得到，比如下一次执行时间不是按执行时间表的顺序时】，所以该值>=0，
	 * 当该值>=执行时间表的个数时，说明所有执行时间都执行完毕
	 */
	private int point = -1;
	
	/**
	 * 计时器任务
	 */
	private TimerTask timerTask = null;
	
	
	/**
	 * 初始化
	 */
	void inner_start() throws Exception{
		
		//获取执行时间表元素个数
		int size = this.timeTable.size();
		// An empty table has nothing to schedule.
		if(size==0){
			
			throw new IllegalArgumentException("未设置执行时间表，无法启动");
		}
		
		//得到当前日期
		Scheduler scheduler = Scheduler.getInstance();
		Calendar cal = scheduler.getCurrentDate();
		//当前时间
		long curTime = cal.getTime().getTime();
		
		long delay = -1;
		long temp = -1;
		Time time = null;
		
		//遍历执行时间表，找到合适【靠近当前时间】的执行时间，并保留该执行时间在
		//时间表中的指针，然后利用当前时间与该时间构造出自己时间延迟，建立定时任务
		for(int i=0;i<size;i++){
			
			//获取定时表元素
			time = (Time)this.timeTable.get(i);
			//将定时表时间元素与将设置的执行时间构造在一起
			temp = getTimeAtCurrentDate(time, cal);
			logger.debug("curTime:"+(new java.util.Date(curTime))+" cur set time:"+(new java.util.Date(temp)));
			// Finds the first entry not yet passed today; the table is kept in time order.
			if(curTime<=temp){
				
				//当前时间早于执行时间,设置延迟时间
				delay = temp - curTime;
				//保留当前时间指针
				this.point = i;
				
				break;
			}
		}
		
		if(delay==-1){
			
			//没有找到执行时间，说明时间表的时间都小于当前时间，设置执行时间为
			//第二天时间表的第一个时间，同时设置当前执行指针
			this.point = 0;
			// Every entry is past, so the first entry on the next day is used.
			cal.add(Calendar.DATE,1);
			//得到时间表的第一个时间元素
			time = (Time)this.timeTable.get(0);
			//构造随即执行的时间延迟
			delay = getTimeAtCurrentDate(time, cal) - curTime;
		}
		
		//设置任务执行的最小延迟时间是0.1秒
		if(delay<MIN_DELAY_OF_FIRSTRUN){
			delay = MIN_DELAY_OF_FIRSTRUN;
		}			
		
		//构造定时器任务
		this.timerTask = new TimerTask(this,getWorkTask());
		logger.debug("初始执行时间："+(new java.util.Date(curTime + delay)));
		//启动计时器，计划第一次执行
		timer.schedule(this.timerTask, delay);
	}
	
	/**
	 * 停止
	 */
	void inner_stop() throws Exception{
		
		if (this.timerTask != null) // 暂停后停止时定时任务已经取消
			this.timerTask.cancel();
		this.timerTask = null;
		
		Scheduler scheduler = Scheduler.getInstance();
		scheduler.removePlan(getKey());
	}
	
	/**
	 * 暂停
	 */
	void inner_pause() throws Exception{
		
		this.timerTask.cancel();
		this.timerTask = null;
		
	}
	
	/**
	 * 任务将要被执行
	 */
	void notifyTaskExecuting() {
		
		//什么都不做，后台任务依然会不断执行
	}

	/**
	 * 任务已被执行
	 */
	void notifyTaskExecuted() {
			
		//当任务被执行后，系统会尝试继续建立下一次任务，这时需要取消当前的所有任务
		//这里，利用该任务恰好到达定时执行点并结束时，首先应该取消该任务，然后解析执行时间
		//表下一元素时间，利用当前时间构造出与下一元素时间的间隔，再重新建立定时任务
		
		this.timerTask.cancel();
		this.timerTask = null;
		
		int size = this.timeTable.size();
	
		//得到当前日期
		Scheduler scheduler = Scheduler.getInstance();
		Calendar cal = scheduler.getCurrentDate();
		//当前时间
		long curTime = cal.getTime().getTime();
		
		long delay = -1;
		long temp = -1;
		Time time = null;
		
		//遍历执行时间表，找到合适【靠近当前时间】的执行时间，并保留该执行时间在
		//时间表中的指针，然后利用当前时间与该时间构造出自己时间延迟，建立定时任务
		for(int i=0;i<size;i++){
			
			//获取定时表元素
			time = (Time)this.timeTable.get(i);
			//将定时表时间元素与将设置的执行时间构造在一起
			temp = getTimeAtCurrentDate(time, cal);
			
			// Only entries after point are taken, so the slot that just fired is not picked again.
			if(curTime<=temp){
				
				//当前时间指针建立的新任务刻意跳过已经建立的任务，从下一次建立任务起作用
				if(i>this.point){
					
					//当前时间早于执行时间,设置延迟时间
					delay = temp - curTime;
					//保留当前时间指针
					this.point = i;
					break;
				}
				
			}
		}
		
		// Delay is set only by an entry after point, so this fallback runs when no later entry
		// remains today.
		if(delay==-1){
			
			//没有找到执行时间，说明时间表的时间都小于当前时间，设置执行时间为
			//第二天时间表的第一个时间，同时设置当前执行指针
			this.point = 0;
			cal.add(Calendar.DATE,1);
			//得到时间表的第一个时间元素
			time = (Time)this.timeTable.get(0);
			//构造随即执行的时间延迟
			delay = getTimeAtCurrentDate(time, cal) - curTime;
		}
		
		//构造定时器任务
		this.timerTask = new TimerTask(this,getWorkTask());
		
		logger.debug("下次执行时间："+(new java.util.Date(curTime+delay)));
		logger.debug("下次执行间隔时间："+delay);
		
		//启动计时器
		timer.schedule(this.timerTask, delay);
	}
	
	//-------------------public func----------------------
	/**
	 * 添加到执行时间表
	 * @param runTime 时间
	 */
	public void addRunTime(Time runTime) throws Exception{
		//时间表按一天中的时间先后排序保存
		int pos = this.timeTable.size();
		if(this.timeTable.size()>0){
			
			Calendar cal = Calendar.getInstance();
			//插入到晚于该时间的元素之前
			while(pos>0 && getTimeAtCurrentDate((Time)this.timeTable.get(pos-1), cal)>getTimeAtCurrentDate(runTime, cal)){
				pos--;
			}
		}
		//将新数据插入到时间表中
		this.timeTable.add(pos, runTime);
	}
	/**
	 * 清空时间表
	 */
	public void clearRunTimeTable(){
		
		this.timeTable.clear();
	}
	
	// ----------------------private func-------------------
	/**
	 * 利用时间表的时间构造日期
	 */
	private long getTimeAtCurrentDate(Time time,Calendar currentDate){
		
		// Cleared calendar starts at 1970-01-01, so adding year, month and day offsets rebuilds
		// the current date.
		Calendar calTemp = Calendar.getInstance();
		
		calTemp.clear();
		
		//设置年
		calTemp.add(Calendar.YEAR,currentDate.get(Calendar.YEAR)-1970);
		//设置月
		calTemp.add(Calendar.MONTH,currentDate.get(Calendar.MONTH));
		//设置日
		calTemp.add(Calendar.DATE,currentDate.get(Calendar.DAY_OF_MONTH)-1);
		//设置小时、分钟、秒
		calTemp.add(Calendar.HOUR_OF_DAY,time.getHour());
		calTemp.add(Calendar.MINUTE,time.getMinute());
		calTemp.add(Calendar.SECOND,time.getSecond());
		
		return calTemp.getTime().getTime();
	}
}
