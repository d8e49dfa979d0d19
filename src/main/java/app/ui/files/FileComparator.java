/*
 * Orders FileInfo entries by the adapter's current sortType: 101 by lower-cased name in ascending
 * order, 102 newest first, 103 largest first. Any other value ties all entries.
 */
package app.ui.files;

import app.model.file.FileInfo;

import java.util.Comparator;

public class FileComparator implements Comparator<Object>
{
	public final FileAdapter adapter;

	public FileComparator(FileAdapter adapter)
	{
		this.adapter = adapter;
	}

	@Override
	public int compare(Object lhs, Object rhs)
	{
		FileInfo f1 = (FileInfo) lhs;
		FileInfo f2 = (FileInfo) rhs;

		switch (adapter.sortType)
		{
			case 101:
				return f1.name.toLowerCase().compareTo(f2.name.toLowerCase());

			case 102:
				return Long.compare(f2.lastModified, f1.lastModified);

			case 103:
				// The arguments are swapped to sort in descending order: sizes 10 and 20 give
				// Long.compare(20, 10) = 1, which places the larger file first.
				return Long.compare(f2.size, f1.size);
		}

		return 0;
	}
}
