package net.renvavio.app.view.agent;

/**
 * 选项: its name is what the list shows.
 */
public class ViewOptionItemData {
	private final String name;
	private boolean checked;

	public ViewOptionItemData(String name) {
		this.name = name;
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}

	@Override
	public String toString() {
		return name;
	}
}
