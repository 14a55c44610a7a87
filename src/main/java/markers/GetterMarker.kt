package markers

/**
 * Marks a computed getter; it has no effect at run time.
 */
@Target(AnnotationTarget.PROPERTY_GETTER)
@Retention(AnnotationRetention.BINARY)
annotation class GetterMarker
