package com.selderix.printer;

import android.graphics.Bitmap;

import java.util.List;

/**
 * Stand-in for the Selderix label printer's page builder (part of a device SDK). With no printer
 * here, every layout call is accepted and nothing is laid out: the print calls give empty output.
 */
public class UPrint {
    public void contRast(int concentration) {
    }

    public void speed(int speed) {
    }

    public void setBold(int bold) {
    }

    public void printWait(int num) {
    }

    public String print(int startPage, int endPage) {
        return "";
    }

    public byte[] printByte(int startPage, int endPage) {
        return new byte[0];
    }

    public void setPrintTime(int time) {
    }

    public void noPrint(int sw, int ew) {
    }

    public void noPrint() {
    }

    public String print() {
        return "";
    }

    public String getPrintPrintStr() {
        return "";
    }

    public void pageSetup(int labelHeight, int labelWidth) {
    }

    public void pageSetup(int x, int y, int width, int height) {
    }

    public void drawBox(int hStart, int vStart, int hEnd, int vEnd, int lineThickness) {
    }

    public void drawLine(int x, int y, int xend, int yend, int width, boolean pitch) {
    }

    public void drawText(int x, int y, String textStr, int rotation, int xScale, int yScale, boolean isBold, boolean isUnderline) {
    }

    public void drawText(int x, int y, String textStr, int rotation, int xScale, int yScale, int font, boolean isBold, boolean isUnderline) {
    }

    public void drawText(int x, int y, String textStr, String font, int rotation, int xScale, int yScale, boolean isBold, boolean isUnderline) {
    }

    public void drawBarCode(int x, int y, String codeStr, int codeType, int width, int height, int digit) {
    }

    public void drawQrCode(int x, int y, String codeStr, int dim, int dql, int p3WidthRatio) {
    }

    public void drawGraphic(int x, int y, Bitmap img) {
    }

    public void drawImageFormFile(int x, int y, String imagePath) {
    }

    public void drawINVERSE(int x, int y, int thickness, int width, int height) {
    }

    public void prefeed(int line) {
    }

    public void postfeed(int line) {
    }

    public void alignLeft() {
    }

    public void alignRight() {
    }

    public void alignCenter() {
    }

    public void end() {
    }

    public void about() {
    }

    public void count(int copy) {
    }

    public void setMag(int x, int y) {
    }

    public void setSP(int speed) {
    }

    public void setPace() {
    }

    public void barcodeText(int x, int y, int unitWidth, int bRotate, int baudRate, int height, int digit, int nUnderline, int print, String text) {
    }

    public void textConcatenation(int x, int y, List<_PrinterPageImpl.CONCAT> data, int height) {
    }

    public void multLine(int x, int y, int width, int xScale, int yScale, int spaceWidth, String[] multStr) {
    }

    public void backGround(int level) {
    }

    public void bkText(int x, int y, int width, int height, int style, String textStr, int eachLine) {
    }

    public String version() {
        return "";
    }
}
