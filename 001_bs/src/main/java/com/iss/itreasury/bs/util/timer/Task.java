/*
 * Task is the abstract unit of work that a TimePlan runs. Subclasses put the work in run(), and
 * execute() wraps that call in the task's state changes from EXECUTING to STOPED. Before and after
 * run(), execute() notifies the bound plan and then records the plan's last-execution timestamp.
 * Scheduler.schedule sets the timePlan link and removePlan clears it, so a task with no plan can
 * still be run through trigerExecute. informStopTimePlan raises a flag that TimePlan.TimerTask
 * reads after each run to stop the plan.
 */
package com.iss.itreasury.bs.util.timer;

import com.iss.itreasury.bs.spi.Logger;

import java.sql.Timestamp;

/**
 * <p>
 * 主要功能描述：任务抽象类，里面描述了最基本的任务事项，具体实现由子类完成。该类启动时被注册到调度中心。<br>
 * <p>
 * 所有使用调用中心功能的类，都必须从该类或子类继承。注意：原则上来说，对于同一个Task对象的启动与停止应该成对出现。
 * 如果不启动时只停止，可能出现隐晦的错误。例如新的TimePlan不知道该Task对象是否前一个TimePlan结束时结束了。<br>
 * </p>
 */
public abstract class Task {

    protected static Logger logger = Logger.getLogger(Task.class);

    /**
     * 任务的状态：新建，没有执行过
     */
    public static final int VIRGIN = 0;

    /**
     * 任务的状态：正在执行
     */
    public static final int EXECUTING = 1;

    /**
     * 任务的状态：执行完成或终止
     */
    public static final int STOPED = 2;

    /**
     * 调用中心内部同步控制对象，类内部和子类有条件情况下也可以使用
     */
    final Object lock = new Object();

    /**
     * 任务执行状态
     */
    private int state = VIRGIN;

    /**
     * 任务名称
     */
    protected String m_strName = null;

    /**
     * 对应的计划对象
     */
    private TimePlan timePlan = null;

    /**
     * The whole run happens inside synchronized(lock), so a second thread waits until the first
     * run ends rather than failing. Because Java monitors are reentrant, the EXECUTING check below
     * only trips when run() calls execute() again on the same thread. The state is STOPED even
     * when run() throws.
     */
    void execute() throws Exception {
        logger.trace("enter Task.execute() by " + Thread.currentThread());
        synchronized (lock) {
            if (state == EXECUTING) { // 当前任务的处于运行状态，不允许并发执行
                throw new IllegalStateException("当前任务的处于运行状态，不允许并发执行");
            }
            state = EXECUTING;
            if (getTimePlan() != null) {            
                getTimePlan().notifyTaskExecuting(); // 通知计划对象正在执行任务
            }

            try {
                run(); // 执行子类具体动作
            } finally {
                state = STOPED;//task的状态要在通知调用这个task的计划之前改变，因为有些计划需要通过task的状态确定它们自己的下一段状态
                TimePlan plan = getTimePlan(); // 一次性计划停止时会解除任务对计划的引用
                if (plan != null) {
                    Scheduler sch = Scheduler.getInstance();
                    // This is called before the timestamp is set. As a result, plan code running
                    // in notifyTaskExecuted sees the previous run's time, or null on the first
                    // run.
                    plan.notifyTaskExecuted(); // 通知计划对象任务执行完毕
                    plan
                            .setWorkTaskLastExecuteTime(
                                    new Timestamp(sch.getCurrentDate()
                                            .getTime().getTime()));
                }
            }
        }
    }

    /**
     * With no plan bound, the task runs unconditionally. With a plan bound, the plan must be
     * RUNNING, so VIRGIN, SUSPENDED and STOPED plans refuse. The plan check is made outside the
     * task lock.
     */
    public void trigerExecute() throws Exception {
        logger.trace("enter Task.trigerExecute() by " + Thread.currentThread());
        System.out.println("Task.trigerExecute()");
        if ((getTimePlan() != null)
                && (getTimePlan().getState() != TimePlan.RUNNING)) {
            throw new IllegalStateException("当前任务的计划不在运行状态，该任务不允许触发执行");
        }
        execute();
    }

    public abstract void run() throws Exception;

    /**
     * @return Returns the timePlan.
     */
    public TimePlan getTimePlan() {
        return timePlan;
    }

    /**
     * @param timePlan The timePlan to set.
     */
    void setTimePlan(TimePlan timePlan) {
        this.timePlan = timePlan;
    }

    public int getState() {
        return state;
    }

    /**
     * This throws NullPointerException if no plan is bound. The flag stops nothing by itself:
     * TimerTask.run reads it after execute returns and then calls stop().
     */
    protected void informStopTimePlan() {
        timePlan.setToStopByTask(true);
    }

}
