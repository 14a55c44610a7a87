package manufacturers

/**
 * Marks the activity that hosts CertifiedManufacturerInfoFragment.
 */
interface CertifiedManufacturerInfoListener
