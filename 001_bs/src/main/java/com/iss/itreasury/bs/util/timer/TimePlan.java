/*
 * TimePlan is the abstract timing rule that drives one Task through a state machine: VIRGIN to
 * RUNNING, RUNNING and SUSPENDED back and forth, and finally STOPED. The public start/stop/pause
 * methods check both states under the plan lock and then call the subclass's inner_* hook. The
 * state changes only if that hook returns normally. All plans share one static java.util.Timer, so
 * their runs are serialized on its single background thread, and a slow task delays every other
 * plan. The nested TimerTask is what that thread runs.
 */
package com.iss.itreasury.bs.util.timer;

import com.iss.itreasury.bs.spi.Logger;
import com.iss.itreasury.bs.util.CalendarUtil;

import java.sql.Timestamp;
import java.util.Date;
import java.util.Timer;

/**
 * <p>
 * 主要功能描述：时间计划，这是一个抽象类，所有需要自定义时间计划的都需要继承
 * </p>
 */
public abstract class TimePlan {

	protected static Logger logger = Logger.getLogger(TimePlan.class);

	/**
	 * 第一次执行时需要的最小延时毫秒数。
	 */
	protected static final long MIN_DELAY_OF_FIRSTRUN = 100L;

	/**
	 * 一秒钟的毫秒数，对时间计划的时间间隔参数有用
	 */
	public static final long MS_OF_SECOND = 1000L;

	/**
	 * 一分钟的毫秒数，对时间计划的时间间隔参数有用
	 */
	public static final long MS_OF_MINUTE = 60000L;

	/**
	 * 时间计划的状态：新建，没有执行过
	 */
	public static final int VIRGIN = 0;

	/**
	 * 时间计划的状态：已经开始执行
	 */
	public static final int RUNNING = 1;

	/**
	 * 时间计划的状态：暂停
	 */
	public static final int SUSPENDED = 2;

	/**
	 * 时间计划的状态：中止
	 */
	public static final int STOPED = 3;

	/**
	 * 全部时间计划对象共享的Timer对象。
	 */
	protected static Timer timer = new Timer();

	/**
	 * 同步控制对象。
	 */
	final Object lock = new Object();

	/**
	 * 当前计划的任务对象(工作对象)
	 */
	private Task workTask = null;

	/**
	 * 当前计划在当前调用中心内部注册时OID
	 */
	private String key = null;

	/**
	 * 当前计划所处的状态，参照相关标志位
	 */
	private int state = VIRGIN;

	/**
	 * 当前计划的工作任务最后一次执行完毕的时间戳
	 */
	private Timestamp workTaskLastExecuteTime = null;

	/**
	 * 任务Task对象希望计划对象结束的标志位，true表示Task希望迅速停止。默认为false，表示Task不对计划有影响。
	 */
	private boolean toStopByTask = false;

	/**
	 * 计划暂停执行的时间
	 */
	private Date timeByPauseAtToday = null;

	public final Task getWorkTask() {
		return workTask;
	}

	/**
	 * 
	 * @param task
	 *            任务对象
	 */
	final void setWorkTask(Task task) {
		workTask = task;
	}

	/**
	 * 
	 * @param key
	 *            计划对象的在调度中心的OID
	 */
	final void setKey(String key) {
		this.key = key;
	}

	public final String getKey() {
		return key;
	}

	/**
	 * This needs a bound task, otherwise getWorkTask() is null. Scheduler.schedule binds the task
	 * before calling start. If inner_start throws, the state stays VIRGIN or SUSPENDED.
	 */
	public final void start() throws Exception {
		logger.trace("enter TimePlan.start()");
		synchronized (lock) {
			if ((state == TimePlan.VIRGIN) || (state == TimePlan.SUSPENDED)) {
				if (getWorkTask().getState() == Task.EXECUTING) {
					throw new IllegalStateException("计划指定任务的处于运行状态，不允许启动计划");
				}

				inner_start();

				state = RUNNING;
			} else if (state == TimePlan.STOPED) {
				throw new IllegalStateException("工作计划已经停止，不能再次启动");
			} else if (state == TimePlan.RUNNING) {
				throw new IllegalStateException("工作计划已经开始执行，无需启动");
			}
		}
	}

	/**
	 * This refuses while the task is EXECUTING. TimerTask.run calls it only after execute returns,
	 * when the task state is already STOPED.
	 */
	public final void stop() throws Exception {
		logger.trace("enter TimePlan.stop()");
		synchronized (lock) {
			if ((state == TimePlan.RUNNING) || (state == TimePlan.SUSPENDED)) {
				if (getWorkTask().getState() == Task.EXECUTING) {
					throw new IllegalStateException("计划指定任务的处于运行状态，无法停止计划");
				}

				inner_stop();

				state = STOPED;
			} else if (state == TimePlan.STOPED) {
				throw new IllegalStateException("工作计划已经停止，无需停止");
			} else if (state == TimePlan.VIRGIN) {
				throw new IllegalStateException("工作计划还未开始执行，无需停止");
			}
		}
	}

	/**
	 * Pausing is allowed only from RUNNING. resume is done through start(), which accepts
	 * SUSPENDED.
	 */
	public final void pause() throws Exception {
		logger.trace("enter TimePlan.pause()");
		synchronized (lock) {
			if (state == TimePlan.RUNNING) {
				if (getWorkTask().getState() == Task.EXECUTING) {
					throw new IllegalStateException("计划指定任务的处于运行状态，无法暂停计划");
				}

				inner_pause();

				state = SUSPENDED;
			} else if (state == TimePlan.STOPED) {
				throw new IllegalStateException("工作计划已经停止，无需暂停");
			} else if (state == TimePlan.VIRGIN) {
				throw new IllegalStateException("工作计划还未开始执行，无需暂停");
			} else if (state == TimePlan.SUSPENDED) {
				throw new IllegalStateException("工作计划已经暂停执行，无需暂停");
			}
		}
	}

	/**
	 * This only stores the current moment. It changes neither the state nor the Timer, and nothing
	 * shown clears it; subclasses decide whether to honour it through isPauseAtToday.
	 */
	public final void pauseAtToday() {
		Scheduler scheduler = Scheduler.getInstance();
		this.timeByPauseAtToday = scheduler.getCurrentDate().getTime();
	}

	protected final boolean isPauseAtToday() {
		boolean result = false;

		if (this.timeByPauseAtToday != null) {
			Scheduler scheduler = Scheduler.getInstance();

			// The result is true only when CalendarUtil.compareDate returns 0 for the stored
			// moment and the current time.
			if (CalendarUtil.compareDate(this.timeByPauseAtToday, scheduler
					.getCurrentDate().getTime()) == 0) {
				result = true;
			}
		}

		return result;
	}

	public final int getState() {
		return state;
	}

	abstract void inner_start() throws Exception;

	abstract void inner_stop() throws Exception;

	abstract void inner_pause() throws Exception;

	/**
	 * Task.execute calls this and notifyTaskExecuted while holding the task lock, so
	 * implementations run on the executing thread.
	 */
	abstract void notifyTaskExecuting();

	abstract void notifyTaskExecuted();

	/**
	 * @return Returns the workTaskLastExecuteTime.
	 */
	public Timestamp getWorkTaskLastExecuteTime() {
		return workTaskLastExecuteTime;
	}

	/**
	 * @param workTaskLastExecuteTime
	 *            The workTaskLastExecuteTime to set.
	 */
	void setWorkTaskLastExecuteTime(Timestamp workTaskLastExecuteTime) {
		this.workTaskLastExecuteTime = workTaskLastExecuteTime;
	}

	/**
	 * @return Returns the toStopByTask.
	 */
	boolean isToStopByTask() {
		return toStopByTask;
	}

	/**
	 * @param signed
	 *            The toStopByTask to set.
	 */
	void setToStopByTask(boolean signed) {
		toStopByTask = signed;
	}

	/**
	 * The one-argument constructor leaves workTask null, so the field must be assigned before the
	 * Timer fires this task.
	 */
	protected static class TimerTask extends java.util.TimerTask {
		Task workTask;

		private final TimePlan outerPlan;

		TimerTask(TimePlan outerPlan) {
			this.outerPlan = outerPlan;
			workTask = null;
		}

		TimerTask(TimePlan outerPlan, Task workTask) {
			this.outerPlan = outerPlan;
			this.workTask = workTask;
		}

		/**
		 * Catching Throwable matters because an uncaught exception ends the shared Timer thread
		 * and cancels every plan's schedule. The stop check still runs after a failed execute.
		 */
		public void run() {
			try {
				workTask.execute();
			} catch (Throwable e) {
				logger.error(workTask + "执行失败。", e);
			}

			try {
				// This uses outerPlan rather than workTask.getTimePlan(), because
				// Scheduler.removePlan can clear the task's link to the plan.
				if (outerPlan.isToStopByTask()) {
					outerPlan.stop();
				}
			} catch (Throwable e) {
				logger.error(workTask + "要求停止计划执行，但停止计划失败。", e);
			}
		}
	}
}
