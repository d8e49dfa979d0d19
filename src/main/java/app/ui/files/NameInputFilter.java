/*
 * Drops one of the listed characters from the end of text inserted into the rename field.
 */
package app.ui.files;

import android.text.InputFilter;
import android.text.Spanned;

public class NameInputFilter implements InputFilter
{
	public NameInputFilter(FileAdapter adapter) { }

	@Override
	public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend)
	{
		if (source.length() < 1)
		{
			return null;
		}

		String specialChars = "?:,\"*|/\\<>";
		// Only the last character of source is tested, whatever start and end say, so "ab*"
		// becomes "ab" while "a*b" passes. Returning null keeps the input unchanged.
		int lastChar = source.charAt(source.length() - 1);

		if (specialChars.indexOf(lastChar) > -1)
		{
			return source.subSequence(0, source.length() - 1);
		}

		return null;
	}
}
