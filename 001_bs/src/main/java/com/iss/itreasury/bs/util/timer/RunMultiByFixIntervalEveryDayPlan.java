/*
 * Runs its work task repeatedly at a fixed millisecond interval, optionally confined to a daily
 * window between beginTime and endTime. inner_start picks the first run: tomorrow's begin time if
 * today's window has closed or the plan is paused for today, the begin time if it is still ahead,
 * and otherwise almost at once. notifyTaskExecuted repeats that choice, using now plus the
 * interval as the candidate next run. The window applies only when both bounds are set, and the
 * interval must be set through a setter before start.
 */
package com.iss.itreasury.bs.util.timer;

import java.util.Calendar;

/**
 * 每天在特定时间段内固定时间间隔执行【仅在特定天内执行一次】<br>
 * 该时间计划的要求，要求在每天上午8:00到下午7:00之间，每隔1小时执行一次<br>
 * 这就是每天在特定时间段内的固定时间间隔执行，时间段和间隔都可能由用户按<br>
 * 自己的需求设定<br>
 * 
 */
public class RunMultiByFixIntervalEveryDayPlan extends TimePlan {
	
	/**
	 * 开始执行时间
	 */
	private Time beginTime = null;
	/**
	 * 结束执行时间
	 */
	private Time endTime = null;
	/**
	 * 执行间隔时间，单位是ms，=-1表示未设置
	 */
	private long interval = -1l;
	/**
	 * 定时器任务
	 */
	private TimerTask timerTask = null;
	
	
	/**
	 * 初始化
	 */
	void inner_start() throws Exception {

		// The interval must exceed MS_OF_SECOND: setRunIntervalBySecond(1) gives exactly
		// MS_OF_SECOND and is rejected, as is the unset value -1.
		if (this.interval<=MS_OF_SECOND) {
			throw new IllegalArgumentException("计划未设置，或设置无效");
		}
		
		Scheduler scheduler = Scheduler.getInstance();
		
		//当前日期
		Calendar cal = scheduler.getCurrentDate();
		//当前时间
		long curTime = cal.getTime().getTime();
		
		//构造时间
		Date curDate = new Date(cal);
		// These locals stay -1 unless both bounds are set, and -1 disables the window checks
		// below, so with only one bound set the plan runs without a window.
		long beginTime = -1;
		long endTime = -1;
		
		//若设置了计划开始执行和计划截止执行时间，判断开始时间和结束时间的合法性
		if(this.beginTime!=null&&this.endTime!=null){
			
			beginTime = Date.getTime(curDate,this.beginTime);
			endTime = Date.getTime(curDate,this.endTime);
			//开始执行时间必须先于结束执行时间
			if(beginTime>=endTime){
				throw new IllegalArgumentException("计划设置的执行时间范围无效，开始执行时间不能等于、晚于结束执行时间");
			}
		}
		
		//设置任务与计时器绑定
		this.timerTask = new TimerTask(this,getWorkTask());
		
			// Example with a window of 08:00-19:00: starting at 20:00 takes the next-day branch
			// and waits 12 hours until 08:00 tomorrow. With no beginTime set, the next-day run
			// keeps the current time of day, 24 hours on.
			long delay = -1;
		
			//首先判断当前时间如果大于设置的结束截止时间，则设置下一次执行时间为
			//第二天的开始执行时间
		
			if(curTime>=endTime&&endTime!=-1
			   || this.isPauseAtToday()){
			   
				//当前日期的任务执行时间计划设置的结束截止执行时间已早于当前时间
				//设置延迟时间是第2天开始执行时间与当前时间的间隔
			
				cal.add(Calendar.DATE,1);
				//判断计划是否设置了开始执行时间
				if(this.beginTime!=null){
					//将小时、分钟、秒设置为开始时间
					cal.set(Calendar.HOUR_OF_DAY,this.beginTime.getHour());
					cal.set(Calendar.MINUTE,this.beginTime.getMinute());
					cal.set(Calendar.SECOND,this.beginTime.getSecond());
				}
				//第二天的时间
				delay = cal.getTime().getTime() - curTime;
			}
			else if(beginTime!=-1&&endTime!=-1){
				//计划设置了开始执行时间和截止执行时间
				if(curTime<=beginTime){
					//当前时间小于计划设定的开始时间，则延迟到计划设定的开始时间开始执行
					delay = beginTime - curTime;
				}
				else if(curTime>beginTime&&curTime<endTime){
					//当前时间已在开始执行时间和截止执行时间范围内，则立即执行定时任务
					delay = 0;
				}
			}
			else{
				//计划没有设置开始执行时间和截止执行时间，随时都可以执行任务，立即执行任务
				delay = 0;
			}
		
			//设置任务执行的最小延迟时间是0.1秒
			if(delay<MIN_DELAY_OF_FIRSTRUN){
				delay = MIN_DELAY_OF_FIRSTRUN;
			}
		
			//启动任务
			timer.schedule(this.timerTask,delay);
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
		
		// Pause only cancels the timer task; the plan stays registered with the scheduler.
		this.timerTask.cancel();
		this.timerTask = null;
		
	}

	/**
	 * 任务将要被执行
	 */
	void notifyTaskExecuting() {
	
	}
	
	/**
	 * 任务已被执行
	 */
	void notifyTaskExecuted() {
		
		// The finished task is cancelled and a fresh one is built before the delay is chosen, and
		// every branch below schedules it.
		this.timerTask.cancel();
		this.timerTask = null;
		
		this.timerTask = new TimerTask(this,getWorkTask());
		
		Scheduler scheduler = Scheduler.getInstance();
		
		//当前日期
		Calendar cal = scheduler.getCurrentDate();
		//当前时间
		long curTime = cal.getTime().getTime();
		
		//构造时间
		Date curDate = new Date(cal);
		long beginTime = -1;
		long endTime = -1;
		
		//若设置了计划开始执行时间和计划截止执行时间
		if(this.beginTime!=null&&this.endTime!=null){
			
			beginTime = Date.getTime(curDate,this.beginTime);
			endTime = Date.getTime(curDate,this.endTime);
		}
		
		
		// Example with a window of 08:00-19:00 and a one-hour interval: a run ending at 18:30
		// gives 19:30, which is not before 19:00, so the next run is 08:00 tomorrow. A run ending
		// at 10:00 gives a next run one interval later, at 11:00.
		long delay = -1;
		
		//首先判断当前时间加上任务的执行间隔时间才是任务下次执行的时间
		//如果不早于设置的结束截止时间，则设置下一次执行时间为
		//第二天的开始执行时间
		
		if(curTime+this.interval>=endTime&&endTime!=-1
		   || this.isPauseAtToday()){
		   
			//当前日期的任务执行时间计划设置的结束截止执行时间已早于当前时间
			//设置延迟时间是第2天开始执行时间与当前时间的间隔
			
			cal.add(Calendar.DATE,1);
			//判断计划是否设置了开始执行时间
			if(this.beginTime!=null){
				//将小时、分钟、秒设置为开始时间
				cal.set(Calendar.HOUR_OF_DAY,this.beginTime.getHour());
				cal.set(Calendar.MINUTE,this.beginTime.getMinute());
				cal.set(Calendar.SECOND,this.beginTime.getSecond());
			}
			//第二天的时间
			delay = cal.getTime().getTime() - curTime;
		}
		else if(beginTime!=-1&&endTime!=-1){
			//计划设置了开始执行时间和截止执行时间
			if(curTime+this.interval<=beginTime){
				//当前时间(+间隔)小于计划设定的开始时间，则延迟到计划设定的开始时间开始执行
				delay = beginTime - curTime;
			}
			else if(curTime+this.interval>beginTime&&curTime+this.interval<endTime){
				//当前时间(+间隔)已在开始执行时间和截止执行时间范围内，则按间隔继续执行定时任务
				delay = this.interval;
			}
		}
		else{
			//计划没有设置开始执行时间和截止执行时间，随时都可以执行任务，按间隔继续执行任务
			delay = this.interval;
		}
		
		logger.debug("下次执行间隔时间："+delay);
		System.out.println("下次执行时间："+(new java.util.Date(curTime+delay)));
		
		//启动任务
		timer.schedule(this.timerTask,delay);
	}
	
	
	//---------------------------get&set-----------------------
	/**
	 * 获取开始执行时间
	 */
	public Time getBeginTime() {
		return beginTime;
	}
	/**
	 * 获取终止执行时间
	 */
	public Time getEndTime() {
		return endTime;
	}
	/**
	 * 设置开始执行时间，可以为空
	 */
	public void setRunBeginTime(Time beginTime) {
		this.beginTime = beginTime;
	}
	/**
	 * 设置终止执行时间，可以为空
	 */
	public void setRunEndTime(Time endTime) {
		this.endTime = endTime;
	}
	/**
	 * 设置每次执行间隔，按秒
	 */
	public void setRunIntervalBySecond(long seconds) {
		// Stored in milliseconds, so one second or less fails the check in inner_start.
		this.interval = seconds*MS_OF_SECOND;
	}
	/**
	 * 设置每次执行间隔，按分钟
	 */
	public void setRunIntervalByMinute(long minutes) {
		this.interval = minutes*MS_OF_MINUTE;
	}
}
