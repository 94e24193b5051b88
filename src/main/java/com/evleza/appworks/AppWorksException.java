package com.evleza.appworks;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.ServletException;

/**
 * <p>
 * Title: 프레임워크 실행시 예외처리
 * </p>
 * <p>
 * Description:
 * <ul>
 * <li>커멘드패턴 필터클래스나 컨트롤러 실행시 예외가 발생할 경우 이 클래스를 사용한다.</li>
 * <li>예외클래스를 등록하여 프로세서 분기를 가지고 간다.</li>
 * <li>!!!주의 예외 객체를 여러겹으로 쌓지 말자. 앱웍스 프로세서의 Execution Point는 한껍질 바꿀 때마다 달라진다.  </li>
 * </ul>
 * </p>
 */
public class AppWorksException extends ServletException {

	/** 직렬화 id */
	private static final long serialVersionUID = 1L;

	/*
	 * 뿌리객체 : 직접변환처리 Chain of Responsible의 맨 처음에 처리된 에러객체
	 */
	private Throwable rootCase;

	/*
	 * 대상객체 : 직접변환처리 Chain of Responsible의 맨 끝에 처리된 에러객체
	 */
	private Throwable targetCase;

	/*
	 * 프로세서에서 나온 에러객체들을 보관
	 */
	Map exception = new HashMap();

	/**
	 * 생성자
	 */
	public AppWorksException(String msg) {
		// A message-only exception has a null cause.
		this(msg, null);
	}

	/**
	 * 생성자
	 */
	public AppWorksException(String msg, Throwable exception) {
		super(msg, exception);
	}

	/**
	 * 뿌리 객체 반환
	 */
	public Throwable getRootCase() {
		// No shown code assigns rootCase or targetCase, so both getters return null unless they
		// are set elsewhere.
		return rootCase;
	}

	/*
	 * 대상객체 반환
	 */
	public Throwable getTargetCase() {
		return targetCase;
	}
}
