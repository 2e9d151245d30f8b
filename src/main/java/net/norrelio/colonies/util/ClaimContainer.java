/*
 * Lets an implementing object hand out its ClaimStorage.
 */
package net.norrelio.colonies.util;

import net.norrelio.colonies.core.claim.ClaimStorage;

public interface ClaimContainer {
    ClaimStorage getStorage();
}
