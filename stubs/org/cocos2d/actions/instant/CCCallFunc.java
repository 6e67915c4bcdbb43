package org.cocos2d.actions.instant;

import java.lang.reflect.Method;
import java.util.Arrays;

import org.cocos2d.actions.base.CCAction;

/** Stand-in for cocos2d-android's CCCallFunc: calls a public method of the target by name, with the given arguments. */
public class CCCallFunc extends CCAction {
	private final Object target;
	private final String selector;
	private final Object[] args;

	public CCCallFunc(Object target, String selector, Object... args) {
		this.target = target;
		this.selector = selector;
		this.args = args;
	}

	public static CCCallFunc action(Object target, String selector) { return new CCCallFunc(target, selector); }

	@Override
	public boolean step(float dt) {
		Class<?>[] types = new Class<?>[args.length];
		Arrays.fill(types, Object.class);
		try {
			// Unlike cocos2d-android's no-argument call, each argument here needs a parameter
			// declared Object, and a failed lookup or call throws unchecked.
			Method m = target.getClass().getMethod(selector, types);
			m.setAccessible(true);
			m.invoke(target, args);
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(selector, e);
		}
		return true;
	}
}
