package com.iss.itreasury.bs.util.timer;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

import org.apache.log4j.AppenderSkeleton;
import org.apache.log4j.Level;
import org.apache.log4j.spi.LoggingEvent;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class SchedulerTest {

	/**
	 * Counts its runs.
	 */
	static class CountingTask extends Task {
		final Semaphore runs = new Semaphore(0);

		public void run() {
			runs.release();
		}

		boolean ran(int times, long seconds) throws InterruptedException {
			return runs.tryAcquire(times, seconds, TimeUnit.SECONDS);
		}
	}

	private final List errors = Collections.synchronizedList(new ArrayList());

	private final AppenderSkeleton errorCatcher = new AppenderSkeleton() {
		protected void append(LoggingEvent event) {
			if (event.getLevel().isGreaterOrEqual(Level.ERROR)) {
				errors.add(event.getRenderedMessage());
			}
		}

		public void close() {
		}

		public boolean requiresLayout() {
			return false;
		}
	};

	@Before
	public void catchPlanErrors() {
		org.apache.log4j.Logger.getLogger(TimePlan.class).addAppender(errorCatcher);
	}

	@After
	public void releasePlanErrors() {
		org.apache.log4j.Logger.getLogger(TimePlan.class).removeAppender(errorCatcher);
	}

	private static Time secondsFromNow(int seconds) {
		Calendar cal = Calendar.getInstance();
		cal.add(Calendar.SECOND, seconds);
		return new Time(cal.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE), cal.get(Calendar.SECOND));
	}

	private static void awaitStopped(TimePlan plan) throws InterruptedException {
		for (int i = 0; i < 100 && plan.getState() != TimePlan.STOPED; i++) {
			Thread.sleep(20);
		}
		assertEquals(TimePlan.STOPED, plan.getState());
	}

	@Test
	public void runOnceAfterDelayRunsOnceAndLeavesTheScheduler() throws Exception {
		RunOnceAfterDelayPlan plan = new RunOnceAfterDelayPlan();
		plan.setRunDelayBySecond(0);
		CountingTask task = new CountingTask();
		String key = Scheduler.getInstance().schedule(plan, task);
		assertSame(task, Scheduler.getInstance().getWorkTask(key));
		assertTrue(task.ran(1, 5));
		awaitStopped(plan);
		assertNull(Scheduler.getInstance().getTimePlan(key));
	}

	@Test
	public void oneShotPlansKeepTheirRunWithoutANullPointer() throws Exception {
		RunOnceAtDatePlan atDate = new RunOnceAtDatePlan();
		atDate.setRunDate(new java.util.Date(System.currentTimeMillis() + 200));
		CountingTask timed = new CountingTask();
		Scheduler.getInstance().schedule(atDate, timed);
		assertTrue(timed.ran(1, 5));
		for (int i = 0; i < 100 && atDate.getWorkTaskLastExecuteTime() == null; i++) {
			Thread.sleep(20);
		}
		Thread.sleep(100);
		assertNotNull(atDate.getWorkTaskLastExecuteTime());
		assertEquals(TimePlan.STOPED, atDate.getState());
		assertEquals(Collections.EMPTY_LIST, errors);

		RunOnceAfterDelayPlan delayed = new RunOnceAfterDelayPlan();
		delayed.setRunDelayByMinute(10);
		CountingTask triggered = new CountingTask();
		Scheduler.getInstance().schedule(delayed, triggered);
		triggered.trigerExecute();
		assertTrue(triggered.ran(1, 0));
		assertEquals(TimePlan.STOPED, delayed.getState());
		assertNotNull(delayed.getWorkTaskLastExecuteTime());
	}

	@Test
	public void fixIntervalRunsRepeatedlyPausesResumesAndStops() throws Exception {
		RunMultiByFixIntervalEveryDayPlan plan = new RunMultiByFixIntervalEveryDayPlan();
		plan.setRunIntervalBySecond(2);
		CountingTask task = new CountingTask();
		String key = Scheduler.getInstance().schedule(plan, task);
		assertTrue(task.ran(2, 5));
		Thread.sleep(200);
		plan.pause();
		assertEquals(TimePlan.SUSPENDED, plan.getState());
		try {
			task.trigerExecute();
			fail("triggered while paused");
		} catch (IllegalStateException e) {
		}
		plan.start();
		assertTrue(task.ran(1, 3));
		Thread.sleep(200);
		plan.pause();
		plan.stop();
		assertEquals(TimePlan.STOPED, plan.getState());
		assertNull(Scheduler.getInstance().getTimePlan(key));
	}

	@Test
	public void atTimeOfEveryDayRunsAtTheSetTimeAndWaitsForTomorrow() throws Exception {
		RunMultiAtTimeOfEveryDayPlan plan = new RunMultiAtTimeOfEveryDayPlan();
		plan.setExecuteTime(secondsFromNow(2));
		CountingTask task = new CountingTask();
		Scheduler.getInstance().schedule(plan, task);
		assertFalse(task.ran(1, 0));
		assertTrue(task.ran(1, 4));
		Thread.sleep(200);
		assertEquals(TimePlan.RUNNING, plan.getState());
		plan.stop();
	}

	@Test
	public void timeTableOfEveryDayRunsAtEachTime() throws Exception {
		RunMultiByTimeTableOfEveryDayPlan plan = new RunMultiByTimeTableOfEveryDayPlan();
		plan.addRunTime(secondsFromNow(2));
		plan.addRunTime(secondsFromNow(3));
		CountingTask task = new CountingTask();
		Scheduler.getInstance().schedule(plan, task);
		assertTrue(task.ran(2, 5));
		Thread.sleep(200);
		plan.stop();
	}

	@Test
	public void timeTableRunsAtEachDateThenStopsItself() throws Exception {
		RunMultiByTimeTablePlan plan = new RunMultiByTimeTablePlan();
		long now = System.currentTimeMillis();
		plan.addRunDate(new java.util.Date(now + 300));
		plan.addRunDate(new java.util.Date(now + 600));
		CountingTask task = new CountingTask();
		String key = Scheduler.getInstance().schedule(plan, task);
		assertTrue(task.ran(2, 5));
		awaitStopped(plan);
		assertNull(Scheduler.getInstance().getTimePlan(key));
	}
}
