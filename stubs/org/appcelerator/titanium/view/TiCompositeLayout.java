// Stand-in for Titanium's TiCompositeLayout: a view group that keeps how it arranges its children.
package org.appcelerator.titanium.view;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * The arrangement is only stored: FrameLayout stacks every child, unlike Titanium's layout, which
 * places children by their arrangement.
 */
public class TiCompositeLayout extends FrameLayout
{
	public enum LayoutArrangement { DEFAULT, VERTICAL, HORIZONTAL }

	private final LayoutArrangement arrangement;

	public TiCompositeLayout(Context context, LayoutArrangement arrangement)
	{
		super(context);
		this.arrangement = arrangement;
	}

	public LayoutArrangement getArrangement()
	{
		return arrangement;
	}

	public static class LayoutParams extends FrameLayout.LayoutParams
	{
		public boolean autoFillsWidth;
		public boolean autoFillsHeight;

		public LayoutParams()
		{
			super(WRAP_CONTENT, WRAP_CONTENT);
		}
	}
}
