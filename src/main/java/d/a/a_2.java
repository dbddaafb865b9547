/*
 * Runs each test of the suite on its own thread and makes run block until the started threads
 * finish. run zeroes the finished count, lets TestSuite.run call runTest for each test, then waits
 * in a() until the count reaches testCount(). Each thread raises the count through b() in its
 * finally block.
 */
package d.a;

import junit.framework.Test;
import junit.framework.TestCase;
import junit.framework.TestResult;
import junit.framework.TestSuite;

public class a_2 extends TestSuite {

    // 已结束的测试数
    private volatile int a;

    public a_2() {
        super();
    }

    public a_2(Class<? extends TestCase> theClass) {
        super(theClass);
    }

    public a_2(String name) {
        super(name);
    }

    public a_2(Class<? extends TestCase> theClass, String name) {
        super(theClass, name);
    }

    @Override
    public void run(TestResult result) {
        // Reset before each run so a reused suite counts from zero.
        a = 0;
        super.run(result);
        a();
    }

    // 每个测试在单独的线程中运行
    @Override
    public void runTest(final Test test, final TestResult result) {
        Thread childThread = new Thread() {
            @Override
            public void run() {
                try {
                    test.run(result);
                } finally {
                    a_2.this.b();
                }
            }
        };
        childThread.start();
    }

    // 等待所有测试线程结束，被中断时提前返回
    synchronized void a() {
        while (a < testCount()) {
            try {
                wait();
            } catch (InterruptedException ex) {
                break;
            }
        }
    }

    // 记录一个测试结束并唤醒等待的线程
    public synchronized void b() {
        a++;
        notifyAll();
    }

}
