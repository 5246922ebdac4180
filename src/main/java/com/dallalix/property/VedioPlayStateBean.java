/*
 * Holds player state (pause and stop flags plus slow and fast step values) in one shared instance.
 * Call init() before get() or getVedioPlayStateBean(), which return null until then. Calling
 * init() again resets every field to false or 0, and setVedioPlayStateBean() can replace the
 * instance outright.
 */
package com.dallalix.property;

public class VedioPlayStateBean {

	static VedioPlayStateBean vedioPlayStateBean;
	
	private boolean isPause;
	private boolean isStop;
	private int slowStep;
	private int FastStep;
	
	
	public static void init (){
		vedioPlayStateBean = new VedioPlayStateBean();
	}
	public static VedioPlayStateBean get(){
		return vedioPlayStateBean;
	}
	public boolean isPause() {
		return isPause;
	}
	public void setPause(boolean isPause) {
		this.isPause = isPause;
	}
	public boolean isStop() {
		return isStop;
	}
	public void setStop(boolean isStop) {
		this.isStop = isStop;
	}
	public int getSlowStep() {
		return slowStep;
	}
	public void setSlowStep(int slowStep) {
		this.slowStep = slowStep;
	}
	public int getFastStep() {
		return FastStep;
	}
	public void setFastStep(int fastStep) {
		FastStep = fastStep;
	}
	public static VedioPlayStateBean getVedioPlayStateBean() {
		return vedioPlayStateBean;
	}
	public static void setVedioPlayStateBean(VedioPlayStateBean vedioPlayStateBean) {
		VedioPlayStateBean.vedioPlayStateBean = vedioPlayStateBean;
	}
	

}
