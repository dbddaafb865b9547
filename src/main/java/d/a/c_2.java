package d.a;

import d.b.i;
import d.b.m;

public class c_2 extends d.b.a_2 implements i {

    /**
     * 被装饰的测试
     */
    protected i a;

    /**
     * Every call is delegated to this wrapped test; a null here throws at first use.
     */
    public c_2(i test) {
        this.a = test;
    }

    public void a(m result) {
        a.run(result);
    }

    @Override
    public int countTestCases() {
        return a.countTestCases();
    }

    @Override
    public void run(m result) {
        a(result);
    }

    @Override
    public String toString() {
        return a.toString();

    }

    public i a() {
        return a;
    }

}
