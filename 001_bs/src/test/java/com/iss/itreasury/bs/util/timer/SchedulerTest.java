/*
 * Runs each kind of TimePlan on the shared Scheduler singleton with a CountingTask, checking when
 * and how often the task runs, how the plan's state moves between RUNNING, SUSPENDED and STOPED,
 * and that a stopped plan leaves the scheduler. Runs are counted on a semaphore with bounded waits
 * instead of fixed sleeps. ERROR events that TimePlan's log4j logger receives during a test are
 * collected, so a test can require that none occurred. The timer is warmed up once before all
 * tests, and tests using times of day steer clear of the last seconds before midnight.
 */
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
import org.junit.BeforeClass;
import org.junit.Test;

public class SchedulerTest {

	/**
	 * Counts its runs.
	 */
	static class CountingTask extends Task {
		/**
		 * Each run releases one permit, so the permits left count the runs not yet awaited.
		 */
		final Semaphore runs = new Semaphore(0);

		public void run() {
			runs.release();
		}

		boolean ran(int times, long seconds) throws InterruptedException {
			// Consumes the given number of permits, waiting at most the given seconds; with 0
			// seconds it only checks for permits already released.
			return runs.tryAcquire(times, seconds, TimeUnit.SECONDS);
		}
	}

	/**
	 * The appender adds to this list from the timer's thread while the test thread reads it, hence
	 * the synchronized list.
	 */
	private final List errors = Collections.synchronizedList(new ArrayList());

	private final AppenderSkeleton errorCatcher = new AppenderSkeleton() {
		protected void append(LoggingEvent event) {
			// Only ERROR and higher levels are kept; lower events are ignored.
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

	/**
	 * Runs a task through the shared timer once, so that no class loading slows the first plan
	 * that a test times.
	 */
	@BeforeClass
	public static void warmUpTimer() throws Exception {
		RunOnceAfterDelayPlan plan = new RunOnceAfterDelayPlan();
		plan.setRunDelayBySecond(0);
		CountingTask task = new CountingTask();
		Scheduler.getInstance().schedule(plan, task);
		assertTrue(task.ran(1, 5));
	}

	@Before
	public void catchPlanErrors() {
		// Attached to TimePlan's logger for one test only; JUnit makes a new instance, and with it
		// a new errors list, for every test.
		org.apache.log4j.Logger.getLogger(TimePlan.class).addAppender(errorCatcher);
	}

	@After
	public void releasePlanErrors() {
		org.apache.log4j.Logger.getLogger(TimePlan.class).removeAppender(errorCatcher);
	}

	/**
	 * Daily plans take times of day: in the last seconds of a day, waits for the next one, so
	 * that a time some seconds from now still falls on the same day.
	 */
	private static void awayFromMidnight() throws InterruptedException {
		Calendar midnight = Calendar.getInstance();
		midnight.add(Calendar.DATE, 1);
		midnight.set(Calendar.HOUR_OF_DAY, 0);
		midnight.set(Calendar.MINUTE, 0);
		midnight.set(Calendar.SECOND, 0);
		midnight.set(Calendar.MILLISECOND, 0);
		// Milliseconds left until the coming midnight; under 15 seconds, sleeping until one second
		// past it puts every time a test takes from secondsFromNow on the new day.
		long left = midnight.getTimeInMillis() - System.currentTimeMillis();
		if (left < 15000) {
			Thread.sleep(left + 1000);
		}
	}

	/**
	 * Waits for the clock to start a new millisecond, so that a plan scheduled now fires early in
	 * its slot's millisecond and a quick task ends in it, as it mostly does.
	 */
	private static void atStartOfMillisecond() {
		long now = System.currentTimeMillis();
		// Spins until the reading changes, which happens at a millisecond boundary.
		while (System.currentTimeMillis() == now) {
		}
	}

	private static Time secondsFromNow(int seconds) {
		Calendar cal = Calendar.getInstance();
		cal.add(Calendar.SECOND, seconds);
		// Calendar.add rolls seconds over into minutes and hours, and only the time of day is
		// kept, so near midnight the result would wrap to early morning; awayFromMidnight prevents
		// that.
		return new Time(cal.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE), cal.get(Calendar.SECOND));
	}

	private static void awaitStopped(TimePlan plan) throws InterruptedException {
		// Polls up to 100 times at 20 ms, about two seconds, because the plan finishes on the
		// timer's thread after its last run.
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
		// Until the plan stops, the key returned by schedule finds both its plan and its task.
		assertSame(task, Scheduler.getInstance().getWorkTask(key));
		assertTrue(task.ran(1, 5));
		awaitStopped(plan);
		// Once a one-shot plan has stopped, its key no longer finds it.
		assertNull(Scheduler.getInstance().getTimePlan(key));
	}

	@Test
	public void oneShotPlansKeepTheirRunWithoutANullPointer() throws Exception {
		RunOnceAtDatePlan atDate = new RunOnceAtDatePlan();
		// 200 ms ahead leaves time to schedule the plan before its date arrives.
		atDate.setRunDate(new java.util.Date(System.currentTimeMillis() + 200));
		CountingTask timed = new CountingTask();
		Scheduler.getInstance().schedule(atDate, timed);
		assertTrue(timed.ran(1, 5));
		// The last run time may be set after the task releases its permit, so the loop waits for
		// it; the extra 100 ms lets any error from finishing the plan reach the logger before the
		// error list is checked.
		for (int i = 0; i < 100 && atDate.getWorkTaskLastExecuteTime() == null; i++) {
			Thread.sleep(20);
		}
		Thread.sleep(100);
		assertNotNull(atDate.getWorkTaskLastExecuteTime());
		assertEquals(TimePlan.STOPED, atDate.getState());
		assertEquals(Collections.EMPTY_LIST, errors);

		RunOnceAfterDelayPlan delayed = new RunOnceAfterDelayPlan();
		// Ten minutes is long enough that only the trigger below can run the task during the test.
		delayed.setRunDelayByMinute(10);
		CountingTask triggered = new CountingTask();
		Scheduler.getInstance().schedule(delayed, triggered);
		// trigerExecute runs the task on the calling thread, so the permit is there with no wait,
		// and it completes the one-shot plan: stopped, with its run time set.
		triggered.trigerExecute();
		assertTrue(triggered.ran(1, 0));
		assertEquals(TimePlan.STOPED, delayed.getState());
		assertNotNull(delayed.getWorkTaskLastExecuteTime());
	}

	@Test
	public void fixIntervalRunsRepeatedlyPausesResumesAndStops() throws Exception {
		RunMultiByFixIntervalEveryDayPlan plan = new RunMultiByFixIntervalEveryDayPlan();
		// With a 2-second interval the first two runs arrive within the 5-second wait; each 200 ms
		// sleep lets a run finish before pause.
		plan.setRunIntervalBySecond(2);
		CountingTask task = new CountingTask();
		String key = Scheduler.getInstance().schedule(plan, task);
		assertTrue(task.ran(2, 5));
		Thread.sleep(200);
		plan.pause();
		assertEquals(TimePlan.SUSPENDED, plan.getState());
		// A paused plan refuses a manual trigger with IllegalStateException.
		try {
			task.trigerExecute();
			fail("triggered while paused");
		} catch (IllegalStateException e) {
		}
		// start resumes the paused plan, and another run must follow within 3 seconds.
		plan.start();
		assertTrue(task.ran(1, 3));
		Thread.sleep(200);
		plan.pause();
		// stop also removes the plan from the scheduler, so its key no longer finds it.
		plan.stop();
		assertEquals(TimePlan.STOPED, plan.getState());
		assertNull(Scheduler.getInstance().getTimePlan(key));
	}

	@Test
	public void atTimeOfEveryDayRunsAtTheSetTimeAndWaitsForTomorrow() throws Exception {
		awayFromMidnight();
		RunMultiAtTimeOfEveryDayPlan plan = new RunMultiAtTimeOfEveryDayPlan();
		// Two seconds ahead: the task must not have run yet when scheduling returns and must run
		// within the following 4 seconds.
		plan.setExecuteTime(secondsFromNow(2));
		CountingTask task = new CountingTask();
		atStartOfMillisecond();
		Scheduler.getInstance().schedule(plan, task);
		assertFalse(task.ran(1, 0));
		assertTrue(task.ran(1, 4));
		// Half a second after the run no second permit may appear, since a time of day runs once a
		// day, and the plan stays RUNNING for the next day.
		Thread.sleep(500);
		assertEquals("runs once a day", 0, task.runs.availablePermits());
		assertEquals(TimePlan.RUNNING, plan.getState());
		// Daily plans never stop on their own, so every test stops the plans it started.
		plan.stop();
	}

	@Test
	public void timeTableOfEveryDayRunsAtEachTime() throws Exception {
		awayFromMidnight();
		RunMultiByTimeTableOfEveryDayPlan plan = new RunMultiByTimeTableOfEveryDayPlan();
		// added out of order: the earlier time runs too
		plan.addRunTime(secondsFromNow(4));
		plan.addRunTime(secondsFromNow(3));
		CountingTask task = new CountingTask();
		Scheduler.getInstance().schedule(plan, task);
		// A table of one time, the day's last, timed from its start.
		RunMultiByTimeTableOfEveryDayPlan last = new RunMultiByTimeTableOfEveryDayPlan();
		last.addRunTime(secondsFromNow(2));
		CountingTask lastTask = new CountingTask();
		atStartOfMillisecond();
		Scheduler.getInstance().schedule(last, lastTask);
		// Both of plan's times, 3 and 4 seconds ahead, fall within the 6-second wait; the single
		// time of last comes due first, so its permit is checked afterwards without waiting.
		assertTrue(task.ran(2, 6));
		Thread.sleep(500);
		// 1 means last ran exactly once; 0 for task means neither of its times ran a second time.
		assertEquals("the day's last time runs once", 1, lastTask.runs.availablePermits());
		assertEquals("each time runs once a day", 0, task.runs.availablePermits());
		last.stop();
		plan.stop();
	}

	@Test
	public void timeTableRunsAtEachDateThenStopsItself() throws Exception {
		RunMultiByTimeTablePlan plan = new RunMultiByTimeTablePlan();
		long now = System.currentTimeMillis();
		// Dates 400 ms and 700 ms ahead; the plan stops itself after the last one and then leaves
		// the scheduler.
		plan.addRunDate(new java.util.Date(now + 400));
		plan.addRunDate(new java.util.Date(now + 700));
		CountingTask task = new CountingTask();
		String key = Scheduler.getInstance().schedule(plan, task);
		// A table of one date, timed from its start.
		RunMultiByTimeTablePlan last = new RunMultiByTimeTablePlan();
		last.addRunDate(new java.util.Date(now + 200));
		CountingTask lastTask = new CountingTask();
		atStartOfMillisecond();
		Scheduler.getInstance().schedule(last, lastTask);
		assertTrue(task.ran(2, 5));
		awaitStopped(plan);
		awaitStopped(last);
		// Counted only after both plans have stopped, so no later run can add a permit.
		assertEquals("the last date runs once", 1, lastTask.runs.availablePermits());
		assertEquals("each date runs once", 0, task.runs.availablePermits());
		assertNull(Scheduler.getInstance().getTimePlan(key));
	}
}
