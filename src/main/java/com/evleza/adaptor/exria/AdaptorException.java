package com.evleza.adaptor.exria;

/**
 * <p/><b>AdaptorException</b>
 * <p/>
 * Adaptor를 사용시 발생하게 되는 예외 타입
 */
public class AdaptorException extends Exception {

	private static final long serialVersionUID = 1L;

	/**
	 * Neither this field nor targetCase is ever assigned, so both getters return null; the cause
	 * is available through getCause.
	 */
	private Throwable rootCase;

	private Throwable targetCase;

	/**
	 * Constructor for AdaptorException.
	 * 
	 * @param msg
	 *            the detail message
	 */
	public AdaptorException(String msg) {
		// A single-argument exception carries no cause.
		this(msg, null);
	}

	/**
	 * Constructor for AdaptorException.
	 * 
	 * @param msg
	 *            the detail message
	 * @param ex
	 *            the root Exception
	 */
	public AdaptorException(String msg, Throwable ex) {
		super(msg, ex);
	}

	/**
	 * <li>함수명 : getRootCase
	 * <li>설명 : rootCase 필드를 반환한다. (설정되지 않으므로 null)
	 * 
	 * @return
	 */
	public Throwable getRootCase() {
		return rootCase;
	}

	/**
	 * <li>함수명 : getTargetCase
	 * <li>설명 : targetCase 필드를 반환한다. (설정되지 않으므로 null)
	 * 
	 * @return the targetCase
	 */
	public Throwable getTargetCase() {
		return targetCase;
	}
}
