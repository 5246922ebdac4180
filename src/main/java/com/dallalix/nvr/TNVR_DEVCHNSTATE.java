/*
 * Holds the live state of one encoder channel: DSP and video input state, local and NVR recording
 * flags, which streams are sent or received, audio volume and two bitrate values. Each field has a
 * plain getter and setter that stores the value with no range check.
 */
package com.dallalix.nvr;

public class TNVR_DEVCHNSTATE {
    byte byDspWorkState;          // DSP工作状态(EDSPCHNSTATE)
    byte byVideoInPortState;      // 视频输入状态
    // 是否本地录像
    byte byRecordLocal;
    // 是否平台录像
    public byte byRecordNvr;
    byte bySendVideo;             // 是否发送主视频流
    byte bySendSecondVideo;       // 是否发送辅视频流
    byte bySendAudio;             // 是否发送音频
    byte byRecvVideo;             // 是否接收主视频流
    byte byRecvAudio;             // 是否接收音频
    /**
     * Stored as a signed byte; a volume above 127 reads back negative, for example 200 becomes
     * -56.
     */
    byte byAudioVolume;           // 调音量
    /**
     * Despite the by prefix this is a long, so bitrates beyond the byte range fit without masking.
     */
    long byVideoBitrate;          // 视频编码参数
    long bySecondVideoBitrate;    // 视频编码参数

    /**
     * Package-private constructor: instances come only from com.dallalix.nvr, although the class is
     * public. All fields start at 0.
     */
    TNVR_DEVCHNSTATE() {
    }

    public byte getByDspWorkState() {
        return byDspWorkState;
    }

    public void setByDspWorkState(byte byDspWorkState) {
        this.byDspWorkState = byDspWorkState;
    }

    public byte getByVideoInPortState() {
        return byVideoInPortState;
    }

    public void setByVideoInPortState(byte byVideoInPortState) {
        this.byVideoInPortState = byVideoInPortState;
    }

    public byte getByRecordLocal() {
        return byRecordLocal;
    }

    public void setByRecordLocal(byte byRecordLocal) {
        this.byRecordLocal = byRecordLocal;
    }

    public byte getByRecordNvr() {
        return byRecordNvr;
    }

    /**
     * Writes the same public field that callers may also set directly.
     */
    public void setByRecordNvr(byte byRecordNvr) {
        this.byRecordNvr = byRecordNvr;
    }

    public byte getBySendVideo() {
        return bySendVideo;
    }

    public void setBySendVideo(byte bySendVideo) {
        this.bySendVideo = bySendVideo;
    }

    public byte getBySendSecondVideo() {
        return bySendSecondVideo;
    }

    public void setBySendSecondVideo(byte bySendSecondVideo) {
        this.bySendSecondVideo = bySendSecondVideo;
    }

    public byte getBySendAudio() {
        return bySendAudio;
    }

    public void setBySendAudio(byte bySendAudio) {
        this.bySendAudio = bySendAudio;
    }

    public byte getByRecvVideo() {
        return byRecvVideo;
    }

    public void setByRecvVideo(byte byRecvVideo) {
        this.byRecvVideo = byRecvVideo;
    }

    public byte getByRecvAudio() {
        return byRecvAudio;
    }

    public void setByRecvAudio(byte byRecvAudio) {
        this.byRecvAudio = byRecvAudio;
    }

    public byte getByAudioVolume() {
        return byAudioVolume;
    }

    public void setByAudioVolume(byte byAudioVolume) {
        this.byAudioVolume = byAudioVolume;
    }

    public long getByVideoBitrate() {
        return byVideoBitrate;
    }

    public void setByVideoBitrate(long byVideoBitrate) {
        this.byVideoBitrate = byVideoBitrate;
    }

    public long getBySecondVideoBitrate() {
        return bySecondVideoBitrate;
    }

    public void setBySecondVideoBitrate(long bySecondVideoBitrate) {
        this.bySecondVideoBitrate = bySecondVideoBitrate;
    }
}
