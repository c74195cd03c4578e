/*
 * Holds one photo folder's display name, path and item count in public mutable fields. Equality
 * and hashing both use all three fields, so two instances with the same values match in hash-based
 * collections.
 */
package com.belderix.schedule.user.b;

/**
 * @类名：PhotoDirectory
 * @描述：照片目录
 */
public class PhotoDirectory {
	public String name;
	public String path;
	public int count;

	public PhotoDirectory(String name, String path, int count) {
		super();
		this.name = name;
		this.path = path;
		this.count = count;
	}

	public PhotoDirectory() {
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Changing any of these fields after the object is placed in a HashSet or HashMap changes
		// its hash, and lookups for it can then fail.
		result = prime * result + ((path == null) ? 0 : path.hashCode());
		result = prime * result + ((name == null) ? 0 : name.hashCode());
		result = prime * result + count;
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		PhotoDirectory other = (PhotoDirectory) obj;
		if (path == null) {
			if (other.path != null)
				return false;
		} else if (!path.equals(other.path))
			return false;
		if (name == null) {
			if (other.name != null)
				return false;
		} else if (!name.equals(other.name))
			return false;
		if (count != other.count)
			return false;
		return true;
	}

}
