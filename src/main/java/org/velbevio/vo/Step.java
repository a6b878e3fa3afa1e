/*
 * Holds one cooking step: its number, its description text and its image file name. ViewActivity
 * shows the intro as row text and loads the image from assets/step by imgName.
 */
package org.velbevio.vo;

import java.io.Serializable;

/**
 * 制作步骤类
 * 
 */
public class Step implements Serializable {

	/**
	 * A fixed version id keeps steps serialized earlier readable by Java serialization.
	 */
	private static final long serialVersionUID = 4114088900178631035L;

	private int id;// 步骤编号
	private String intro;// 制作步骤简介
	private String imgName;// 图片名称

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getIntro() {
		return intro;
	}

	public void setIntro(String intro) {
		this.intro = intro;
	}

	public String getImgName() {
		return imgName;
	}

	public void setImgName(String imgName) {
		this.imgName = imgName;
	}

	public Step(int id, String intro, String imgName) {
		super();
		this.id = id;
		this.intro = intro;
		this.imgName = imgName;
	}

	@Override
	public String toString() {
		return "Step [id=" + id + ", intro=" + intro + ", imgName=" + imgName + "]";
	}

}
