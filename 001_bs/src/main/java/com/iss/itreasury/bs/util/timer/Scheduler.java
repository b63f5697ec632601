package com.iss.itreasury.bs.util.timer;

import com.iss.itreasury.bs.spi.Logger;

import java.util.Calendar;
import java.util.Hashtable;
import java.util.Random;

/**
 * <p>
 * 主要功能描述：任务调度中心，使用该调度中心可以启动一个调度计划，
 * 每个调度计划都有一个工作任务，调度计划按照预设的时间计划(TimePlan)
 * 调用工作任务(Task)的run方法。调度中心还会记录计划编号与调度计划的对应关系，以便外界调用这些调度计划对象。
 * </p>
 */
public class Scheduler {

	private static Logger logger = Logger.getLogger(Scheduler.class);

	private Scheduler() {

	}

	private static Scheduler m_instance = null;

	/*
	 * 单例方式实现对象的获取
	 */
	public synchronized static Scheduler getInstance() {
		logger.trace("enter Scheduler.getInstance().");
		if (m_instance == null) {
			m_instance = new Scheduler();
		}

		return m_instance;
	}

	private Hashtable planMap = new Hashtable(128);

	/**
	 * 
	 * @param timePlan
	 *            计划表对象
	 * @param workTask
	 *            任务对象
	 * @return String 计划单号
	 * @throws Exception
	 */
	public String schedule(TimePlan timePlan, Task workTask) throws Exception {
		logger.trace("enter Scheduler.schedule(TimePlan timePlan, Task workTask).");
		String planKey = null;
		// Locking on the plan makes the VIRGIN check and start() atomic, so one plan cannot be
		// scheduled twice by racing callers.
		synchronized (timePlan.lock) {
			if (timePlan.getState() != TimePlan.VIRGIN) {
				throw new IllegalStateException("Plan already scheduled.");
			}
			timePlan.setWorkTask(workTask);
			workTask.setTimePlan(timePlan);

			// The key is registered before start(), so code run by the plan can already look
			// itself up through getTimePlan(key). Other plans are scheduled and removed under
			// other locks, so the map is locked while a new key is drawn and put.
			synchronized (planMap) {
				planKey = generatePlanKey();
				timePlan.setKey(planKey);
				planMap.put(planKey, timePlan);
			}
			timePlan.start();
		}
		return planKey;
	}

	/**
	 * 从调度中心移除计划，并解除计划与任务之间的相互引用。
	 * 该方法不会调用对应TimePlan的stop()方法。
	 */
	void removePlan(String key) {
		logger.trace("enter Scheduler.removePlan(String key).");
		// An unknown key gives a null plan and a NullPointerException before planMap is touched.
		TimePlan plan = (TimePlan) planMap.get(key);
		Task task = plan.getWorkTask();
		plan.setWorkTask(null);
		task.setTimePlan(null);
		planMap.remove(key);
	}

	public TimePlan getTimePlan(String key) {
		return (TimePlan) planMap.get(key);
	}

	public Task getWorkTask(String key) {
		TimePlan plan = (TimePlan) planMap.get(key);
		return plan.getWorkTask();
	}

	public Calendar getCurrentDate() {
		return Calendar.getInstance();// 以服务器当前日期作为系统日期
	}

	private String generatePlanKey() {
		String label;
		label = generateLabel(16);
		// Keys are redrawn until unused. With 36^16 possible labels a collision is rare, but the
		// loop keeps keys unique in planMap.
		while (planMap.containsKey(label)) {
			label = generateLabel(16);
		}
		return label;
	}

	/**
	 * 功能描述：生成随机串。
	 * 
	 * @param length
	 *            int 随机串长度。
	 * @return
	 */
	public static String generateLabel(int length) {
		// Zero or negative length yields null rather than an empty string.
		if (length <= 0) {
			return null;
		}

		// Seeding from the clock means two calls in the same millisecond produce the same label;
		// the containsKey loop in generatePlanKey covers that case.
		Random rnd = new Random(System.currentTimeMillis());
		char[] chars = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();
		StringBuffer buf = new StringBuffer("");
		int pos = -1;
		for (int i = 0; i < length; i++) {
			pos = rnd.nextInt(chars.length);
			buf.append(chars[pos]);
		}
		return buf.toString();
	}

}
