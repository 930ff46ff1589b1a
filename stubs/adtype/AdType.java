// Stand-in for the ad SDK's AdType (package adtype): the ad sizes a placeholder is for.
package adtype;

public enum AdType {
    NATIVE_90,
    NATIVE_150,
    NATIVE_200,
    NATIVE_250,
    NATIVE_300,
    BANNER
}
