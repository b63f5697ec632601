/*
 * Runs the work task once at a set absolute date and then ends the plan through the base class
 * stop. inner_start measures the wait from the scheduler's current time, so a date already past
 * makes start fail rather than run late.
 */
package com.iss.itreasury.bs.util.timer;

/**
 * 定时执行【仅一次】<br>
 * <br>
 * 定时计划只能执行一次，在指定执行日期与时间，否则不执行<br>
 * 
 */
public final class RunOnceAtDatePlan extends TimePlan {
	
	/**
	 * 执行的日期与时间
	 */
	private java.util.Date runDate = null;
	/**
	 * 计时器延迟执行任务指针
	 */
	private TimerTask timerTask = null;
	
	
	/**
	 * 启动丛代码
	 */
	void inner_start() throws Exception{
		
		if(this.runDate==null){
			
			throw new IllegalArgumentException("计划未设置执行日期");
		}
		
		//计划设置的执行时间
		long runTime = this.runDate.getTime();
		
		//获取当前时间
		Scheduler scheduler = Scheduler.getInstance();
		long curTime = scheduler.getCurrentDate().getTime().getTime();
		
		long delay = runTime - curTime;
		
		// Example: a runDate of 10:00:05 with now at 10:00:00 gives 5,000 ms. Any runDate before
		// now throws, and exactly now is allowed.
		if(delay<0){
			
			throw new IllegalArgumentException("计划设置的执行日期是"+this.runDate+"，当前已过");
		}
		
		//利用任务对象构造计时器指针
		this.timerTask = new TimerTask(this,getWorkTask());
		
		//执行任务
		if(delay==0){
			
			// A zero delay is floored to MIN_DELAY_OF_FIRSTRUN, as in the other plans.
			timer.schedule(this.timerTask,MIN_DELAY_OF_FIRSTRUN);
		}
		else{
			
			timer.schedule(this.timerTask,delay);
		}
	}
	/**
	 * 停止入口
	 */
	void inner_stop() throws Exception{
		
		if (this.timerTask != null) // 暂停后停止时定时任务已经取消
			this.timerTask.cancel();
		this.timerTask = null;
		
		Scheduler scheduler = Scheduler.getInstance();
		scheduler.removePlan(getKey());
	}
	/**
	 * 暂停入口
	 */
	void inner_pause() throws Exception{
		
		this.timerTask.cancel();
		this.timerTask = null;
		
	}
	
	/**
	 * 任务将要被执行
	 */
	void notifyTaskExecuting() {
		
		//此处不用执行任何方法，由内部程序执行功能代码
	}
	/**
	 * 任务已被执行
	 */
	void notifyTaskExecuted() {
		
		try{
			super.stop();
		}
		catch(Exception e){
			// The failure is logged and not rethrown.
			logger.error("无法停止计划",e);
		}
	}

	/**
	 * 设置执行计划的日期与时间
	 */
	public void setRunDate(java.util.Date date){
		
		runDate = date;
	}
}
