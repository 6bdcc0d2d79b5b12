package nodeport.config;

/**
 * The geometry that path elements are filtered in.
 */
public class GeoModel {
}
