/*
 * Runs its work task at each of a list of absolute dates, in order. timeTable holds epoch
 * milliseconds as Long values in strictly rising order, and point is the index of the entry the
 * live timer task targets. inner_start points at the first entry not yet passed. After each run,
 * notifyTaskExecuted moves to the next entry past point that is still ahead. When none remains, it
 * marks the plan as stopped by the task instead of rescheduling.
 */
package com.iss.itreasury.bs.util.timer;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * 时间表执行【执行多次，而且每次执行的时间都不相同】
 * 
 */
public class RunMultiByTimeTablePlan extends TimePlan {
	
	/**
	 * 执行时间表，压入时间的毫秒部分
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
		
		//遍历执行时间表，找到合适【靠近当前时间】的执行时间，并保留该执行时间在
		//时间表中的指针，然后利用当前时间与该时间构造出自己时间延迟，建立定时任务
		for(int i=0;i<size;i++){
			
			//将定时表时间元素
			temp = ((Long)this.timeTable.get(i)).longValue();
			logger.debug("curTime:"+(new java.util.Date(curTime))+" cur set time:"+(new java.util.Date(temp)));
			// Example: with entries at 09:00, 12:00 and 15:00 today and a start at 10:00, entry 1
			// matches, point becomes 1 and the delay is two hours.
			if(curTime<=temp){
				
				//当前时间早于执行时间,设置延迟时间
				delay = temp - curTime;
				//保留当前时间指针
				this.point = i;
				
				break;
			}
		}
		
		// Unlike the daily plans there is no next-day fallback, so a table whose last entry has
		// passed cannot start.
		if(delay==-1){
			
			//没有找到执行时间，说明时间表的时间都小于当前时间
			//抛出异常表示启动失败
			throw new Exception("时间表中的执行时间都已过，无法启动计划");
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
		
		int size = this.timeTable.size();
	
		//得到当前日期
		Scheduler scheduler = Scheduler.getInstance();
		Calendar cal = scheduler.getCurrentDate();
		//当前时间
		long curTime = cal.getTime().getTime();
		
		long delay = -1;
		long temp = -1;
		
		//遍历执行时间表，找到合适【靠近当前时间】的执行时间，并保留该执行时间在
		//时间表中的指针，然后利用当前时间与该时间构造出自己时间延迟，建立定时任务
		for(int i=0;i<size;i++){
			
			//获取定时表元素
			temp = ((Long)this.timeTable.get(i)).longValue();
			
			// The i>point test skips the entry that just fired even when the clock has not yet
			// passed it; after the 12:00 run in the example, 15:00 is chosen and point becomes 2.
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
		
		// After the 15:00 run no entry lies past point 2, so the plan flags itself through
		// setToStopByTask rather than scheduling again.
		if(delay==-1){
			
			//没有找到执行时间，说明时间表的时间都小于当前时间
			//标记为由任务停止，返回消息给后台执行
			this.setToStopByTask(true);
			return;
		}
		else{
			//启动下次执行
			this.timerTask.cancel();
			this.timerTask = null;
			
			//设置任务执行的最小延迟时间是0.1秒
			if(delay<100){
				delay = 100;
			}	
				
			//构造定时器任务
			this.timerTask = new TimerTask(this,getWorkTask());
		
			logger.debug("下次执行时间："+(new java.util.Date(curTime+delay)));
			//启动计时器
			timer.schedule(this.timerTask, delay);
		}
	}
	
	/**
	 * 添加到执行时间表
	 * @param runDate 执行日期
	 */
	public void addRunDate(java.util.Date runDate) throws Exception{
		
		long runTime = runDate.getTime();
		//时间表要求按时间先后顺序添加
		if(this.timeTable.size()>0){
			
			// Every add must be later than the current last entry, so the table stays strictly
			// ascending, which the searches above rely on; an equal time is rejected too.
			long lastRunTime = ((Long)this.timeTable.get(this.timeTable.size()-1)).longValue();
			//执行时间必须晚于时间表中的最后一次执行时间
			if((runTime-lastRunTime)<=0){
				
				throw new IllegalArgumentException("当前添加的执行时间早于等于执行时间表中的最后一次执行时间，不允许添加");
			}
		}
		//将新数据插入到时间表中
		this.timeTable.add(new Long(runTime));
	}
	/**
	 * 清空时间表
	 */
	public void clearRunTimeTable(java.util.Date runDate){
		
		// An empty table makes the next inner_start throw.
		this.timeTable.clear();
	}
}
