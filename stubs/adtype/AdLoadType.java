// Stand-in for the banner ad SDK's AdLoadType (package adtype).
package adtype;

public enum AdLoadType {
    MEDIATION_DROP
}
