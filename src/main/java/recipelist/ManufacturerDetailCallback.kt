package recipelist

/**
 * Receives a certified manufacturer's page of foods, or null when it could not be had.
 */
interface ManufacturerDetailCallback : Function1<Any?, Any?>
