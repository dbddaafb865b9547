/*
 * Checks b_2, a_2 and d_2 by running plain JUnit 3 TestCases through them and counting what ran.
 * Counting and Slow record their runs in the shared static counters, which each JUnit 4 test
 * resets first because the same statics serve every test method.
 */
package d.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import junit.framework.TestCase;
import junit.framework.TestResult;

import org.junit.Test;

/** The JUnit 3 extensions in d/a: repeat, run in parallel and wait, set up around a test. */
public class JUnitExtensionsTest {

    /**
     * Static because the TestCase instances are built by the classes under test, not here; runs is
     * atomic since Slow's methods may run on other threads.
     */
    static final AtomicInteger runs = new AtomicInteger();
    static final List<String> events = Collections.synchronizedList(new ArrayList<String>());

    public static class Counting extends TestCase {
        /**
         * The name constructor lets the tests build an instance bound to testCount.
         */
        public Counting(String name) {
            super(name);
        }

        public void testCount() {
            runs.incrementAndGet();
            events.add("test");
        }
    }

    public static class Slow extends TestCase {
        public void testA() throws Exception {
            // Each Slow method sleeps, so run returning with both counted shows it waited for
            // them.
            Thread.sleep(200);
            runs.incrementAndGet();
        }

        public void testB() throws Exception {
            Thread.sleep(200);
            runs.incrementAndGet();
        }
    }

    @Test
    public void repeatedTestRunsTheTestNTimesAndStopsWhenAsked() {
        runs.set(0);
        b_2 repeated = new b_2(new Counting("testCount"), 3);
        TestResult result = new TestResult();
        repeated.run(result);
        assertEquals(3, runs.get());
        // Three repeats of one test case count as 3 test cases.
        assertEquals(3, repeated.countTestCases());

        runs.set(0);
        TestResult stopped = new TestResult();
        // A result stopped before the run means no repeat runs the test.
        stopped.stop();
        repeated.run(stopped);
        assertEquals(0, runs.get());
    }

    @Test(expected = IllegalArgumentException.class)
    public void repeatedTestRefusesANegativeCount() {
        new b_2(new Counting("testCount"), -1);
    }

    @Test
    public void activeTestSuiteWaitsForEveryThread() {
        runs.set(0);
        a_2 suite = new a_2(Slow.class);
        TestResult result = new TestResult();
        suite.run(result);
        assertEquals(2, runs.get());
        assertEquals(2, result.runCount());
    }

    @Test
    public void testSetupWrapsTheTestAndSkipsItWhenSetUpFails() {
        events.clear();
        // The overrides record b() as "setUp" and c() as "tearDown", and the expected order puts
        // them around the test body.
        d_2 setup = new d_2(new Counting("testCount")) {
            @Override
            protected void b() {
                events.add("setUp");
            }

            @Override
            protected void c() {
                events.add("tearDown");
            }
        };
        setup.run(new TestResult());
        assertEquals(java.util.Arrays.asList("setUp", "test", "tearDown"), events);

        events.clear();
        d_2 failing = new d_2(new Counting("testCount")) {
            @Override
            protected void b() throws Exception {
                // When b() throws, neither the test nor c() runs, and the exception counts as one
                // error.
                throw new Exception("no fixture");
            }
        };
        TestResult result = new TestResult();
        failing.run(result);
        assertTrue(events.isEmpty());
        assertEquals(1, result.errorCount());
    }
}
