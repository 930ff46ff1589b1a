// Stand-in for the open-app-ad SDK's load callback (R8-shortened name kept as called): a() load failed,
// b() load started, onAdLoaded().
package bazooka.optimizeEcpm.openad;

public interface a_2 {
    void a();

    void b();

    void onAdLoaded();
}
