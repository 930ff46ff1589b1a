// Stand-in for the open-app-ad SDK's show callback (R8-shortened name kept as called): a() closed, b() show failed,
// c() shown, d(revenue, currency) paid.
package bazooka.optimizeEcpm.openad;

public interface b {
    void a();

    void b();

    void c();

    void d(long revenue, String currencyCode);
}
