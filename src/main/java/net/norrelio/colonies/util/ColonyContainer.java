/*
 * Lets an implementing object hand out its ColonyStorage.
 */
package net.norrelio.colonies.util;

import net.norrelio.colonies.core.ColonyStorage;

public interface ColonyContainer {
    ColonyStorage getStorage();
}
