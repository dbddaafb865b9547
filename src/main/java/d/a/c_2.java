/*
 * Wraps one Test held in field a and forwards run, countTestCases and toString to it; subclasses
 * change run and reuse a(result) to call the wrapped test.
 */
package d.a;

import junit.framework.Test;
import junit.framework.TestResult;

public class c_2 extends junit.framework.Assert implements Test {

    /**
     * 被装饰的测试
     */
    protected Test a;

    public c_2(Test test) {
        this.a = test;
    }

    public void a(TestResult result) {
        a.run(result);
    }

    @Override
    public int countTestCases() {
        return a.countTestCases();
    }

    @Override
    public void run(TestResult result) {
        a(result);
    }

    @Override
    public String toString() {
        return a.toString();

    }

    public Test a() {
        return a;
    }

}
