/*
 * Runs the work task once after a set delay and then ends the plan. inner_start schedules a single
 * timer task, and notifyTaskExecuted stops the plan through the base class. The delay, in
 * milliseconds, must be set through a setter first.
 */
package com.iss.itreasury.bs.util.timer;

/**
 * 延迟执行【仅一次】：表示该方案执行间隔的计时<br>
 * <br>
 * 延迟时间计划只进行一次执行，而且这一次执行需要在一段时间间隔后才被执行，<br>
 * 如果要进行多次执行，并在一段时间间隔内进行重复性执行，则应该使用其它时间<br>
 * 计划<br> 
 *
 */
public final class RunOnceAfterDelayPlan extends TimePlan {
	
	/**
	 * 设置计划推迟执行的毫秒数，=-1表示计划未设置
	 */
	private long delay = -1;

	/**
	 * 计时器延迟执行任务指针
	 */
	private TimerTask timerTask = null;
	
	/**
	 * 启动丛代码:利用一个任务构造方案执行时间
	 */
	void inner_start() throws Exception{
		
		// The value -1 marks unset, and a negative argument to either setter also fails here,
		// while zero is accepted.
		if(this.delay<0){
			
			throw new IllegalArgumentException("计划未设置，或延迟时间无效");
		}

		//构造任务
		this.timerTask = new TimerTask(this,getWorkTask());
		
		//执行任务
		if(this.delay<MIN_DELAY_OF_FIRSTRUN){
			// A zero delay, such as setRunDelayBySecond(0), is raised to MIN_DELAY_OF_FIRSTRUN.
			timer.schedule(timerTask,MIN_DELAY_OF_FIRSTRUN);
		}
		else{
			timer.schedule(timerTask,delay);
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
	 * 设置该计划的推迟执行时间，单位为秒
	 */	
	public void setRunDelayBySecond(long seconds){
	
		this.delay = seconds*MS_OF_SECOND;
	}
	
	/**
	 * 设置该计划的推迟执行时间，单位为分钟
	 */
	public void setRunDelayByMinute(long minutes){
			
		this.delay = minutes*MS_OF_MINUTE;
	}
}
