package androidx.test.core;

public final class R {
	private R() {
	}

	public static final class id {
		public static int view_tree_lifecycle_owner = 2131432885;

		private id() {
		}
	}

	public static final class style {

		public static int WhiteBackgroundDialogTheme = 2132083757;

		public static int WhiteBackgroundTheme = 2132083758;

		private style() {
		}
	}
}
