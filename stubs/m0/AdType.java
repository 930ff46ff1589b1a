// Stand-in for the ad SDK's AdType (R8-shortened package m0 kept as imported): the ad sizes a placeholder is for.
package m0;

public enum AdType {
    NATIVE_90,
    NATIVE_150,
    NATIVE_200,
    NATIVE_250,
    NATIVE_300,
    BANNER
}
