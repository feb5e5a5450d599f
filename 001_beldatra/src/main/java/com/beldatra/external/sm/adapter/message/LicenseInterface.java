package com.beldatra.external.sm.adapter.message;

import java.util.List;

/**
 * A product's licence items, handed to the licence manager through the security adapter.
 */
public interface LicenseInterface {

	/** The product's licence items (LicenseInfo or subclasses); raw because implementations narrow it. */
	@SuppressWarnings("rawtypes")
	List getAllLicenseInfo();
}
