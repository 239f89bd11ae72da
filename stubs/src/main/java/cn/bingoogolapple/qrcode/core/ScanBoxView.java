package cn.bingoogolapple.qrcode.core;

/**
 * Stand-in for the scanner's frame (see {@link QRCodeView}): its tip text.
 */
public class ScanBoxView {
    private String tipText = "";

    public String getTipText() {
        return tipText;
    }

    public void setTipText(String tipText) {
        this.tipText = tipText;
    }
}
