/*
 * Schedules its work task once per day at a set time of day. inner_start computes the wait until
 * today's slot, or until tomorrow's if today's has passed. After every run, notifyTaskExecuted
 * cancels the finished timer task and books the next one the same way. The plan keeps a single
 * timerTask that start, pause, stop and each run replace or cancel, and executeTime must be set
 * before start.
 */
package com.iss.itreasury.bs.util.timer;

import java.util.Calendar;

/**
 * 每天在指定时间执行一次【多天触发】<br>
 * 若当天的执行时间已过，则在第二天的该时间执行<br>
 * 
 */
public class RunMultiAtTimeOfEveryDayPlan extends TimePlan{
	
	/**
	 * 执行时间
	 */
	private Time executeTime = null;
	/**
	 * 计时器延迟执行任务指针
	 */
	private TimerTask timerTask = null;
	
	
	/**
	 * 初始化
	 */
	void inner_start() throws Exception{
		
		if(this.executeTime == null){
			
			throw new IllegalArgumentException("计划未设置，或设置无效");
		}


		
		//得到当前日期
		Scheduler scheduler = Scheduler.getInstance();
		Calendar cal = scheduler.getCurrentDate();
		//当前时间
		long curTime = cal.getTime().getTime();
		
		//获取计划设置的执行时间
		Date curDate = new Date(cal);
		long executeTime = Date.getTime(curDate, this.executeTime);
		
		long delay = -1;
		
		// Equal times count as not yet passed, so starting exactly at the slot runs it almost at
		// once, subject to the MIN_DELAY_OF_FIRSTRUN floor below.
		if(curTime<=executeTime){
			
			//当前时间早于执行时间，设置当前时间切换到执行时间的间隔为任务执行间隔
			delay = executeTime - curTime;
		}
		else if(curTime > executeTime){
			
			//当前日期的任务执行时间计划设置的执行时间已晚于当前时间，设置延迟时间是明天执行时间与当前时间的间隔
			cal.add(Calendar.DATE,1);
			// Example: with executeTime 08:00:00 and now 09:30:00, cal moves to 08:00:00 tomorrow
			// and the delay is 22.5 hours (81,000,000 ms).
			cal.set(Calendar.HOUR_OF_DAY,this.executeTime.getHour());
			cal.set(Calendar.MINUTE,this.executeTime.getMinute());
			cal.set(Calendar.SECOND,this.executeTime.getSecond());
			//是明天执行时间
			delay = cal.getTime().getTime() - curTime;
			
		}
					
		//设置任务执行的最小延迟时间是0.1秒
		if(delay<MIN_DELAY_OF_FIRSTRUN){
			delay = MIN_DELAY_OF_FIRSTRUN;
		}
		//更换定时器执行指针
		this.timerTask = new TimerTask(this,getWorkTask());
		//计划定时器第一次触发时间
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
		
		// Pause only cancels the timer task; the plan stays registered with the scheduler, unlike
		// inner_stop.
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
		
		// The task that just fired is cancelled before a new one replaces it, so only one timer
		// task is live for this plan.
		this.timerTask.cancel();
		this.timerTask = null;
		
		//得到当前日期
		Scheduler scheduler = Scheduler.getInstance();
		Calendar cal = scheduler.getCurrentDate();
		long curTime = cal.getTime().getTime();
		
		//获取计划设置的执行时间
		Date curDate = new Date(cal);
		long executeTime = Date.getTime(curDate, this.executeTime);
		
		long delay = -1;
		
		// Runs at or after the set time, so the next slot is tomorrow's.
		if(curTime < executeTime){
			//当前时间早于执行时间，设置当前时间切换到执行时间的间隔为任务执行间隔
			delay = executeTime - curTime;
		}
		else if(curTime >= executeTime){
			//当前日期的任务执行时间计划设置的执行时间已晚于当前时间，设置延迟时间是明天执行时间与当前时间的间隔
			cal.add(Calendar.DATE,1);
			cal.set(Calendar.HOUR_OF_DAY,this.executeTime.getHour());
			cal.set(Calendar.MINUTE,this.executeTime.getMinute());
			cal.set(Calendar.SECOND,this.executeTime.getSecond());
			//是明天执行时间
			delay = cal.getTime().getTime() - curTime;
			
		}
		
		// Unlike inner_start, no MIN_DELAY_OF_FIRSTRUN floor is applied to this delay.
		logger.debug("下次执行间隔时间："+delay);
		//更换定时器执行指针
		this.timerTask = new TimerTask(this,getWorkTask());
		//计划定时器下次触发时间
		timer.schedule(this.timerTask,delay);
	}
	
	//---------------------get & set-------------------
	/**
	 * 获取执行时间
	 * @return 返回 executeTime。
	 */
	public Time getExecuteTime() {
		return executeTime;
	}
	/**
	 * 设置执行时间
	 * @param executeTime 要设置的 executeTime。
	 */
	public void setExecuteTime(Time executeTime) {
		this.executeTime = executeTime;
	}
}
