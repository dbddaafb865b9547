/*
 * Brackets the wrapped test with the hooks b() and c() inside result.runProtected, so an exception
 * from any of them is recorded on the result against this decorator instead of propagating.
 */
package d.a;

import junit.framework.Protectable;
import junit.framework.Test;
import junit.framework.TestResult;

public class d_2 extends c_2 {


    public d_2(Test test) {
        super(test);
    }
    @Override
    public void run(final TestResult result) {
        result.runProtected(this, new Protectable() {
            @Override
            public void protect() throws Exception {
                // If b() throws, neither the wrapped test nor c() runs.
                d_2.this.b();
                d_2.this.a(result);
                d_2.this.c();
            }
        });
    }

    // 在被装饰的测试运行前调用
    protected void b() throws Exception {
    }

    // 在被装饰的测试运行后调用
    protected void c() throws Exception {
    }
}
