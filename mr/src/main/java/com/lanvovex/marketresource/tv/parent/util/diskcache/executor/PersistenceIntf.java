/*
 * Store of byte batches: check whether data exists, fetch one batch, or add one.
 */
package com.lanvovex.marketresource.tv.parent.util.diskcache.executor;

public interface PersistenceIntf {
	public abstract boolean isHaveDataInPersistence();
	public abstract byte[] fetchOneBatchBytes() throws SpongeException;
	public abstract boolean addOneBatchBytes(byte[] oneBatchBytesParm) ;
}
