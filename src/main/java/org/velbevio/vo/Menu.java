/*
 * Value object for one recipe, filled from a cake element by AllActivity.loadMenus and passed
 * between screens as a Serializable intent extra or fragment argument. Getters and setters store
 * and return fields as given, with no copying or checks.
 */
package org.velbevio.vo;

import java.io.Serializable;
import java.util.List;

/**
 * 菜谱类
 * 
 */
public class Menu implements Serializable {

	/**
	 * Serializable so a recipe can travel as an intent extra or in fragment arguments.
	 */
	private static final long serialVersionUID = 6046321867325409871L;

	private String id;// 菜谱编号
	private String title;// 菜名
	private String sImgName;// 小图名称
	private String bImgName;// 大图名称
	private String content;// 配方
	/**
	 * Serializing a Menu also serializes this list and every step in it, so the list must be a
	 * serializable type, such as the ArrayList that loadMenus builds.
	 */
	private List<Step> steps;// 制作步骤

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getsImgName() {
		return sImgName;
	}

	public void setsImgName(String sImgName) {
		this.sImgName = sImgName;
	}

	public void setbImgName(String bImgName) {
		this.bImgName = bImgName;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public List<Step> getSteps() {
		return steps;
	}

	public void setSteps(List<Step> steps) {
		this.steps = steps;
	}

}
