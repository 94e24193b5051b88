package com.evleza.appworks.util;

import com.evleza.appworks.AppWorksConstants;

import java.util.Stack;

import org.exria.io.OutputResolver;
import org.exria.util.TextUtil;

/**
 * Builds JSON text in three buffers: normalBuf for ordinary output, and fieldsBuf plus dataBuf for
 * the "N" format, which writes a field-name list and a data list separately. finish() writes
 * normalBuf when it is non-empty, otherwise fieldsBuf followed by dataBuf.
 */
public class ConvertibleBuilderForJSON implements ConvertibleBuilder {

	private OutputResolver resolver;
	private Stack stack;

	private StringBuffer fieldsBuf;
	private StringBuffer dataBuf;
	private StringBuffer normalBuf;

	public ConvertibleBuilderForJSON(OutputResolver resolver) {

		this.resolver = resolver;

		this.normalBuf = new StringBuffer();
		this.fieldsBuf = new StringBuffer();
		this.dataBuf = new StringBuffer();

		this.stack = new Stack();
	}

	/**
	 * One entry per open node on the stack. isFirst decides whether the next child needs a leading
	 * comma, and isMap decides whether children are written as key:value pairs or as bare values.
	 */
	class JSONState {

		private boolean isFirst = true;
		private boolean isMap = false;
		// Set for a list node when recursive nodes are on: its rows share one key and one array.
		private boolean isArray = false;

		private String name;

		private JSONState(String name, boolean isMap) {
			this.name = name;
			this.isMap = isMap;
		}

		protected String getName() {
			return name;
		}

		protected boolean isFirst() {
			return isFirst;
		}

		protected void setFirst(boolean first) {
			isFirst = first;
		}

		protected boolean isMap() {
			return isMap;
		}
	}

	public void startMap(String name) {
	}

	public void startMap(String name, String arrayFlag, String sendFormat) { // 起始节点的赋值方式

		// The flags are compared with == rather than equals, so a branch is taken only when the
		// caller passes the same String instance (for example one of the interface's constants).
		// An equal string built at runtime falls through to the single-row path.
		if (arrayFlag == MAP_NAME_TYPE_ARRAYPARENT) { // 表示多行数据
			if (sendFormat == JSON_STORE_FORMAT) { // 处理extjs格式的多行数据
				extjsStartArray(name);
			} else { // 添加起始和尾部节点,作为数组中的一个元素
				startArrayParent(name);
			}
			return;
		} else { // 表示单行数据
			// When recursive nodes are off, a "row" name is blanked, so no key is written for it
			// in the branches below.
			if (AppWorksConstants.getMAKE_RECURSIVE_NODE()) {
			} else if (AppWorksConstants.ITEM.equalsIgnoreCase(name)) { // 在extjs格式中会出现两个row要排除
															// 如：ss;[{result_content;csaz_info}]
				name = "";
			}
		}

		if (stack.size() > 0) {
			JSONState el = (JSONState) stack.peek();

			if (el.isFirst()) {
				el.setFirst(false);

				if (el.isMap()) { // 当前节点是一个Map节点（至少有一个子节点)
					// A blanked name writes no key.
					if (!"\"\"".equals(TextUtil.toJSONString(name))) {
						if (sendFormat == JSON_STORE_FORMAT) {
							fieldsBuf.append("{");
							fieldsBuf.append(TextUtil.toJSONString(name));
							fieldsBuf.append(":");
						} else {
							normalBuf.append("{");
							normalBuf.append(TextUtil.toJSONString(name));
							normalBuf.append(":");
							if (AppWorksConstants.getMAKE_RECURSIVE_NODE()) {
								if (el.isArray)
									normalBuf.append("[");
							}
						}
					}
				} else { // StackElement是一个row(肯定有多个元素组成)
					if (sendFormat == JSON_STORE_FORMAT) {
						fieldsBuf.append(TextUtil.toJSONString(name));
						fieldsBuf.append(":[{");
					} else {
						normalBuf.append(TextUtil.toJSONString(name));
						normalBuf.append(":[{");
					}
				}
			} else { // 非StackElement的第一个节点
				// "noHashMap" and "N" leave out the separating comma here. "N" adds its commas to
				// fieldsBuf and dataBuf itself.
				if (sendFormat == "noHashMap") {

				} else if (sendFormat == JSON_STORE_FORMAT) {

				} else {
					normalBuf.append(",");
				}
				if (AppWorksConstants.getMAKE_RECURSIVE_NODE()) {
				} else if (AppWorksConstants.ITEM.equalsIgnoreCase(name)) { // 在extjs格式中会出现两个row要排除
														// 如：ss;[{result_content;csaz_info}]
					name = "";
				}
				if (el.isMap()) {
					if (!"\"\"".equals(TextUtil.toJSONString(name))) {
						if (sendFormat == JSON_STORE_FORMAT) {
							fieldsBuf.append(",");
							fieldsBuf.append(TextUtil.toJSONString(name));

							dataBuf.append(",");
							dataBuf.append("{");

						} else {
							if (!el.isArray) { // a later row of a list opens only its object
								normalBuf.append(TextUtil.toJSONString(name));
								normalBuf.append(":");
							}
							normalBuf.append("{");
						}
					} else {
						if (sendFormat == JSON_STORE_FORMAT) {
							dataBuf.append(",{");
						}
					}
				} else {
					if (sendFormat == JSON_STORE_FORMAT) {
						dataBuf.append("{");
					} else {
						normalBuf.append("{");
					}
				}
			}
		} else { // 相当于整个JSON字串的起始 ( 如:{ success:true, eufe: [] } )
			if (sendFormat == JSON_STORE_FORMAT) {
				fieldsBuf.append("{");
				fieldsBuf.append(TextUtil.toJSONString(name));
				fieldsBuf.append(":");
			} else {
				normalBuf.append("{");
				normalBuf.append(TextUtil.toJSONString(name));
				normalBuf.append(":");
			}
		}
		// Every path that reaches this line pushes exactly one state, which is popped later by
		// end().
		stack.push(new JSONState(name, true));
	}

	/**
	 * 写入头部节点
	 * 
	 * @param name
	 */
	private void startArrayParent(String name) {
		if (stack.size() > 0) {
			JSONState el = (JSONState) stack.peek();
			if (el.isFirst()) {
				el.setFirst(false);

				// Adds an opening brace only if the buffer does not already end with one, so an
				// enclosing brace is not doubled.
				if (normalBuf.lastIndexOf("{") != normalBuf.length() - 1) {
					normalBuf.append("{");
				}

				normalBuf.append(TextUtil.toJSONString(name));

				normalBuf.append(":");
				// With recursive nodes on, the row key and the "[" are written by startMap before
				// the first row, so the "[" is not written here.
				if (!AppWorksConstants.getMAKE_RECURSIVE_NODE()) {
					normalBuf.append("[");
				}
			} else {
				normalBuf.append(",");
				normalBuf.append(TextUtil.toJSONString(name));

				normalBuf.append(":");
				if (!AppWorksConstants.getMAKE_RECURSIVE_NODE()) {
					normalBuf.append("[");
				}
			}
		}
		JSONState array = new JSONState(name, true);
		array.isArray = AppWorksConstants.getMAKE_RECURSIVE_NODE();
		stack.push(array);
	}

	/**
	 * Called from end() for the multi-row, non-"N" case. It closes the array, closes the wrapping
	 * object when recursive nodes are on, and adds one more "]" once the outermost node has
	 * closed. With recursive nodes on, a list without rows is written as "", the mark of an empty
	 * node.
	 */
	private void endArrayParent() {
		JSONState el = (JSONState) stack.pop();
		if (el.isArray && el.isFirst()) {
			normalBuf.append("\"\"");
		} else {
			normalBuf.append("]");

			if (AppWorksConstants.getMAKE_RECURSIVE_NODE()) {
				normalBuf.append("}");
			}
		}

		if (stack.size() == 0) {
			normalBuf.append("]");
		}
	}

	public void startArray(String name) { // 给MapData赋值时的处理方式
		if (stack.size() > 0) {
			JSONState el = (JSONState) stack.peek();
			if (el.isFirst()) {
				el.setFirst(false);
			} else {
				normalBuf.append(",");
			}
		}

		// A null name writes whatever toJSONString produces for null, followed by "{" with no
		// colon.
		if (name == null) {
			normalBuf.append(TextUtil.toJSONString(name));
			normalBuf.append("{");
		} else {
			normalBuf.append(TextUtil.toJSONString(name));
			normalBuf.append(":{");
		}
		// Pushed with isMap false, so values added under it are written without keys.
		stack.push(new JSONState(name, false));

	}

	/**
	 * Expects an open node. Calling it on an empty stack throws EmptyStackException from peek().
	 */
	public void add(String key, String value) {

		JSONState el = (JSONState) stack.peek();
		if (el.isFirst()) {
			el.setFirst(false);

			if (normalBuf.lastIndexOf("{") != normalBuf.length() - 1) {
				normalBuf.append("{");
			}
		} else {
			normalBuf.append(",");
		}

		if (el.isMap) {
			normalBuf.append(TextUtil.toJSONString(key));
			normalBuf.append(":");
		}
		normalBuf.append(TextUtil.toJSONString(value));
	}

	/**
	 * @name 当前结束节点的名称
	 * @arrayFlag 是否是组合MapData中的最后一个
	 * @sendFormat 返回数据的格式
	 */
	public void end(String name, String arrayFlag, String sendFormat) {

		JSONState el;

		// This test is on name, not arrayFlag, and uses ==. Only the constant instance
		// MAP_NAME_TYPE_ARRAYPARENT takes the multi-row path, which pops inside the helper and
		// returns early.
		if (name == MAP_NAME_TYPE_ARRAYPARENT) { // 表示多行数据
			if (sendFormat == JSON_STORE_FORMAT) { // 处理extjs格式的多行数据
				extjsEndArray();
			} else {
				endArrayParent();
			}
			return;
		}

		el = (JSONState) stack.pop();

		if (el.isMap == true) { // 当前父节点中已无子节点
			// When arrayFlag is EMPTY_OBJECT_CHECK, an empty string "\"\"" is written in place of the
			// closing brace.
			if (arrayFlag == EMPTY_OBJECT_CHECK) { // 如果是多个MapData组合处理,最后一个获取arrayFlag为1
				if (sendFormat == JSON_STORE_FORMAT) {
					dataBuf.append("\"\"");
				} else {
					normalBuf.append("\"\"");
				}
			} else {
				if (sendFormat == JSON_STORE_FORMAT) {
					dataBuf.append("}");
				} else {
					normalBuf.append("}");
				}
			}
		} else { // 子节点是一个row结束
			if (sendFormat == JSON_STORE_FORMAT) {
				dataBuf.append("]}");
			} else {
				normalBuf.append("]}");
			}
		}

		if (stack.size() == 0) { // 相当于整个JSON字串的结束
			if (sendFormat == JSON_STORE_FORMAT) {
				dataBuf.append("}");
			} else {
				normalBuf.append("}");
			}
		}
		return;
	}

	public void end() {

	}

	/**
	 * Nodes still open are closed first, so what end() appends for them is written with the rest.
	 */
	public void finish() {
		while (stack.size() > 0) {
			end(null, null, null);
		}

		if (normalBuf.toString().length() > 0) {
			resolver.append(normalBuf.toString());
		} else {
			resolver.append(fieldsBuf.toString() + dataBuf.toString());
		}
	}

	// ------------------------- JsonStore 开始---------------------------------//

	/**
	 * extjs
	 * 
	 * @param name
	 */
	private void extjsStartArray(String name) {
		if (stack.size() > 0) {
			JSONState el = (JSONState) stack.peek();
			if (el.isFirst()) {
				el.setFirst(false);

				fieldsBuf.append("{");
				fieldsBuf.append(TextUtil.toJSONString(name));
				fieldsBuf.append(":{");

				fieldsBuf.append("fields:[");
				dataBuf.append("datas:[");

			} else {
				fieldsBuf.append(",");
				fieldsBuf.append(TextUtil.toJSONString(name));
				fieldsBuf.append(":{");

				fieldsBuf.append("fields:[");
				dataBuf.append("datas:[");
			}
		}
		stack.push(new JSONState(name, true));
	}

	private void extjsEndArray() {
		JSONState el = (JSONState) stack.pop();

		// Uses the stack size after the pop. Two or more remaining entries write "],". One or zero
		// remaining entries write the closing "]]}".
		if (stack.size() != 1 && stack.size() > 0) {
			fieldsBuf.append("],");
		} else {
			fieldsBuf.append("]]}");
		}

		// Each multi-row block is flushed to the resolver as soon as it ends, and both buffers are
		// cleared so the next block starts empty.
		resolver.append(fieldsBuf.toString() + dataBuf.toString());

		fieldsBuf.setLength(0);
		dataBuf.setLength(0);
	}

	/**
	 * For "N" output, an empty key adds a value without adding a field name. The first value of a
	 * block opens the data row with "[". A null key throws a NullPointerException.
	 */
	public void jsonStoreAdd(String key, String value) {
		JSONState el = (JSONState) stack.peek();
		if (el.isFirst()) {
			el.setFirst(false);

			if (!key.equalsIgnoreCase("")) {
				fieldsBuf.append(TextUtil.toJSONString(key));
			}

			dataBuf.append("[");
			dataBuf.append(TextUtil.toJSONString(value));
		} else {
			if (!key.equalsIgnoreCase("")) {
				fieldsBuf.append(",");
				fieldsBuf.append(TextUtil.toJSONString(key));
			}
			dataBuf.append(",");
			dataBuf.append(TextUtil.toJSONString(value));
		}
	}
	// ------------------------- JsonStore 结束---------------------------------//
}
