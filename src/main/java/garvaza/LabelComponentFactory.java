/*
 * Interns label components so that each name gives one shared object. A linear scan returns a
 * cached match; the epsilon, error and empty names return fixed components; any other name is
 * created and then cached.
 */
package garvaza;

import java.util.ArrayList;

public class LabelComponentFactory {
	private final static ArrayList<LabelComponent> components = new ArrayList<LabelComponent>();
	private final static LabelComponent EPSILONLC = new LabelComponent(LabelComponent.EPSILON);
	private final static LabelComponent ERRORLC = new LabelComponent(LabelComponent.ERROR);
	public static LabelComponent getLabelComponent(String name) {
		for (int i = 0; i < components.size(); i++) {
			LabelComponent currentcomponent = components.get(i);
			if (currentcomponent.getName().equals(name)) {
				return currentcomponent;
			}
		}
		if (LabelComponent.EPSILON.equals(name)) {
			return EPSILONLC;
		}
		if (LabelComponent.ERROR.equals(name)) {
			return ERRORLC;
		}
		// An empty name maps to the epsilon component and is never cached. A null name gets past
		// the earlier checks and throws NullPointerException here.
		if (name.equals("")) {
			return EPSILONLC;
		}		
		LabelComponent currentcomponent = new LabelComponent(name);
		components.add(currentcomponent);
		return currentcomponent;
	}
}
