/*
 * Parses replies from a UHF RFID reader. readFrame pulls bytes from a queue into a buffer until it
 * holds one framed reply whose XOR checksum passes. The static parse methods turn tag payloads
 * into UHFTAGInfo lists: parseTagDataEpcTidUser splits a multi-tag payload by per-tag length bytes
 * and hands each record to parseTagInfo, while parseTagDataEpc reads EPC-only records itself.
 * buildReadFlags packs the chosen items and a mode into a six-digit hex flag string. The partial
 * frame and its started flag live on the instance and carry over between readFrame calls, which
 * lock on the instance.
 */
package com.rscja.deviceapi;

import android.text.TextUtils;
import android.util.Log;

import com.rscja.deviceapi.entity.UHFTAGInfo;
import com.rscja.utility.StringUtility;

import java.text.DecimalFormat;
import java.util.AbstractQueue;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class UHFProtocolParser {
	/**
	 * Every log call is gated on this flag, and the shown code never sets it, so logging stays off
	 * as written.
	 */
	private static boolean logEnabled = false;
	private static String logTag = "UHFProtocolParseBase";
	/**
	 * Holds the bytes of the frame being assembled; it is kept between readFrame calls so a frame
	 * split across calls is completed later unless reset is passed.
	 */
	private ArrayList<Byte> buffer = new ArrayList<>();
	/**
	 * Becomes true once the buffer starts with the A5 5A header; until then readFrame drops bytes
	 * from the front.
	 */
	private boolean frameStarted = false;

	/**
	 * The payload is a two-byte big-endian index, a tag count, then per tag a length byte and that
	 * many record bytes, parsed without an antenna byte. Returns null for null input, one byte, or
	 * when no record parses.
	 */
	public static ArrayList<UHFTAGInfo> parseTagDataEpcTidUser(byte[] data) {
		if (data == null)
			return null;
		ArrayList<UHFTAGInfo> result = null;
		if (data.length <= 1)
			return null;
		// Two to four bytes can hold only the index, so a single tag carrying just that index is
		// returned.
		if (data.length < 5) {
			// Response without tag data, only the index
			int index = (data[0] & 0xFF) << 8 | data[1] & 0xFF;
			result = new ArrayList<>();
			UHFTAGInfo tagInfo = new UHFTAGInfo();
			tagInfo.setIndex(index);
			result.add(tagInfo);
			if (logEnabled)
				Log.d(logTag, "parseReadTagDataEPC_TID_USER==> " + StringUtility.bytes2HexString(data));
			return result;
		}
		ArrayList<UHFTAGInfo> list = new ArrayList<>();
		int index = (data[0] & 0xFF) << 8 | data[1] & 0xFF;
		int count = data[2] & 0xFF;
		int offset = 3;
		// Stops when a length byte points past the end, so a truncated last record is dropped
		// rather than read.
		for (int n = 0; n < count; n++) {
			int tagLength = data[offset] & 0xFF;
			offset++;
			int tagEnd = offset + tagLength;
			if (tagEnd > data.length)
				break;
			UHFTAGInfo tagInfo = parseTagInfo(Arrays.copyOfRange(data, offset, tagEnd), false);
			if (tagInfo != null) {
				// Remain and index both get the same header value for every tag.
				tagInfo.setRemain(index);
				tagInfo.setIndex(index);
				list.add(tagInfo);
			}
			offset = tagEnd;
			if (tagEnd >= data.length)
				break;
		}
		if (list.size() > 0)
			result = list;
		return result;
	}

	/**
	 * Uses the same index and count header, followed by count pairs of a length byte and that many
	 * EPC bytes, with no PC, RSSI or antenna.
	 */
	public static ArrayList<UHFTAGInfo> parseTagDataEpc(byte[] data) {
		if (data == null)
			return null;
		ArrayList<UHFTAGInfo> result = null;
		if (data.length <= 1)
			return null;
		if (data.length < 5) {
			// Response without tag data, only the index
			int index = (data[0] & 0xFF) << 8 | data[1] & 0xFF;
			result = new ArrayList<>();
			UHFTAGInfo tagInfo = new UHFTAGInfo();
			tagInfo.setIndex(index);
			result.add(tagInfo);
			if (logEnabled)
				Log.d(logTag, "parseReadTagData_EPC==> " + StringUtility.bytes2HexString(data));
			return result;
		}
		ArrayList<UHFTAGInfo> list = new ArrayList<>();
		int index = (data[0] & 0xFF) << 8 | data[1] & 0xFF;
		int count = data[2];
		int lengthIndex = 3;
		int start = 4;
		// lengthIndex first points at a length byte, then at that EPC's end, where the next length
		// byte sits, and start moves one past it. Example: 00 01 02 02 AA BB 01 CC gives EPC AA BB
		// from 4 to 6, then length 1 at 6 and EPC CC at 7.
		for (int n = 0; n < count; n++) {
			UHFTAGInfo tagInfo = new UHFTAGInfo();
			tagInfo.setRemain(index);
			tagInfo.setIndex(index);
			int epcLength = data[lengthIndex] & 0xFF;
			lengthIndex = start + epcLength;
			if (lengthIndex > data.length)
				break;
			tagInfo.setEpcBytes(Arrays.copyOfRange(data, start, lengthIndex));
			if (tagInfo.getEpcBytes() != null)
				tagInfo.setEPC(StringUtility.bytes2HexString2(tagInfo.getEpcBytes(),
						tagInfo.getEpcBytes().length));
			list.add(tagInfo);
			start = lengthIndex + 1;
		}
		if (list.size() > 0)
			result = list;
		return result;
	}

	/**
	 * A record is PC (2 bytes), EPC, then optionally 12 TID bytes, user data, 2 RSSI bytes and an
	 * antenna byte, located by how many bytes remain. Throws for null or empty input; returns null
	 * under 3 bytes or for empty EPC text.
	 */
	public static UHFTAGInfo parseTagInfo(byte[] data, boolean hasAnt) {
		if (data == null || data.length == 0)
			throw new IllegalArgumentException();
		if (data.length < 3)
			return null;
		UHFTAGInfo tagInfo = new UHFTAGInfo();
		int dataLength = data.length;
		byte[] pcBytes = Arrays.copyOfRange(data, 0, 2);
		byte pcHigh = pcBytes[0];
		byte pcLow = pcBytes[1];
		tagInfo.setPc(StringUtility.bytes2HexString2(pcBytes, pcBytes.length));
		// EPC length in words is the upper 5 bits of the first PC byte
		int epcEnd = 2 + (pcBytes[0] & 0xFF) / 8 * 2;
		// The EPC runs from byte 2 to epcEnd. A first PC byte of 0x30 gives 48 / 8 = 6 words, so 12
		// bytes and epcEnd = 14.
		byte[] epcBytes = Arrays.copyOfRange(data, 2, epcEnd);
		String str = StringUtility.bytes2HexString2(epcBytes, epcBytes.length);
		tagInfo.setEpcBytes(epcBytes);
		tagInfo.setEPC(str);
		if (str == null || str.isEmpty())
			return null;
		byte[] rssiBytes;
		byte[] antBytes;
		// Twelve or more bytes after the EPC mean a TID is present; fewer mean only RSSI and
		// antenna can follow.
		if (dataLength >= epcEnd + 12) {
			byte[] tidBytes = Arrays.copyOfRange(data, epcEnd, epcEnd + 12);
			tagInfo.setTid(StringUtility.bytes2HexString2(tidBytes, tidBytes.length));
			// More than 3 bytes after the TID means user data precedes a trailer of RSSI plus
			// antenna when hasAnt, RSSI alone otherwise. Example: epcEnd 14, hasAnt false, 30
			// bytes gives TID 14 to 26, user 26 to 28, RSSI 28 to 30.
			if (dataLength - 3 > epcEnd + 12) {
				int trailerLength;
				if (hasAnt) {
					trailerLength = 3;
				} else {
					trailerLength = 2;
				}
				int userEnd = dataLength - trailerLength;
				byte[] userBytes = Arrays.copyOfRange(data, epcEnd + 12, userEnd);
				tagInfo.setUser(StringUtility.bytes2HexString2(userBytes, userBytes.length));
				if (dataLength < trailerLength + userEnd) {
					rssiBytes = null;
					antBytes = null;
				} else {
					rssiBytes = Arrays.copyOfRange(data, userEnd, userEnd + 2);
					if (data.length >= userEnd + 3)
						antBytes = Arrays.copyOfRange(data, userEnd + 2, userEnd + 3);
					else
						antBytes = null;
				}
			} else {
				// Zero to three bytes follow the TID here: two give RSSI, three give RSSI and
				// antenna, fewer give neither.
				if (dataLength < epcEnd + 14) {
					rssiBytes = null;
					antBytes = null;
				} else {
					rssiBytes = Arrays.copyOfRange(data, epcEnd + 12, epcEnd + 14);
					if (data.length >= epcEnd + 14 + 1)
						antBytes = Arrays.copyOfRange(data, epcEnd + 14, epcEnd + 14 + 1);
					else
						antBytes = null;
				}
			}
		} else {
			if (dataLength < epcEnd + 2) {
				rssiBytes = null;
				antBytes = null;
			} else {
				rssiBytes = Arrays.copyOfRange(data, epcEnd, epcEnd + 2);
				if (data.length >= epcEnd + 2 + 1)
					antBytes = Arrays.copyOfRange(data, epcEnd + 2, epcEnd + 2 + 1);
				else
					antBytes = null;
			}
		}
		if (rssiBytes != null) {
			// The two bytes form an unsigned 16-bit value. Example: FC 18 is 64536, (65535 -
			// 64536) / 10 = 99.9, so "-99.90". Results not strictly between 0 and 200 give "N/A".
			int value = Integer.parseInt(StringUtility.bytes2HexString2(rssiBytes, rssiBytes.length), 16);
			float f = (65535 - value) / 10.0F;
			String rssi = "N/A";
			if (f < 200.0F && f > 0.0F)
				rssi = "-" + (new DecimalFormat("##0.00")).format(f);
			tagInfo.setRssi(rssi);
		}
		if (antBytes != null)
			tagInfo.setAnt("" + (antBytes[0] & 0xFF));
		return TextUtils.isEmpty(tagInfo.getEPC()) ? null : tagInfo;
	}

	public static String buildReadFlags(ArrayList<Integer> items, int mode) {
		if (items == null || items.size() == 0)
			throw new IllegalArgumentException();
		// Mode 32 passes this check but matches no inner case, so it adds only the items' base
		// bits.
		if (mode != 16 && mode != 32 && mode != 48 && mode != 64)
			throw new IllegalArgumentException();
		int flags = 0;
		Iterator<Integer> iterator = items.iterator();
		// Each item case ORs in its base bit plus mode bits and continues. Unknown items are
		// skipped, and repeats change nothing since OR is idempotent. Only 80 leaves the switch
		// for the shared mode switch below. The loop ends when the iterator is exhausted.
		while (true) {
			int item;
			int modeFlags;
			if (iterator.hasNext()) {
				item = iterator.next().intValue();
				switch (item) {
				default:
					continue;
				case 16:
					switch (mode) {
					default:
						modeFlags = flags;
						break;
					case 64:
						modeFlags = flags | 0x40100;
						break;
					case 48:
						modeFlags = flags | 0x40300;
						break;
					case 16:
						modeFlags = flags | 0x200;
						break;
					}
					flags = modeFlags | 0x80000;
					continue;
				case 32:
					switch (mode) {
					default:
						modeFlags = flags;
						break;
					case 64:
						modeFlags = flags | 0x10040;
						break;
					case 48:
						modeFlags = flags | 0x100c0;
						break;
					case 16:
						modeFlags = flags | 0x80;
						break;
					}
					flags = modeFlags | 0x20000;
					continue;
				case 48:
					switch (mode) {
					default:
						modeFlags = flags;
						break;
					case 64:
						modeFlags = flags | 0x4010;
						break;
					case 48:
						modeFlags = flags | 0x4030;
						break;
					case 16:
						modeFlags = flags | 0x20;
						break;
					}
					flags = modeFlags | 0x8000;
					continue;
				case 64:
					switch (mode) {
					default:
						modeFlags = flags;
						break;
					case 64:
						modeFlags = flags | 0x1004;
						break;
					case 48:
						modeFlags = flags | 0x100c;
						break;
					case 16:
						modeFlags = flags | 0x8;
						break;
					}
					flags = modeFlags | 0x2000;
					continue;
				case 80:
					break;
				}
				switch (mode) {
				default:
					modeFlags = flags;
					break;
				case 64:
					modeFlags = flags | 0x401;
					break;
				case 48:
					modeFlags = flags | 0x403;
					break;
				case 16:
					modeFlags = flags | 0x2;
					break;
				}
				flags = modeFlags | 0x800;
			} else {
				break;
			}
		}
		// Example: items [16] with mode 16 give 0x200 | 0x80000 = 0x80200, hex "80200", padded to
		// "080200"; no recognized items give "000000".
		String str = Integer.toHexString(flags).toUpperCase();
		if (str.length() == 6)
			return str;
		return "000000".substring(str.length()) + str;
	}

	// Collects one frame starting with 0xA5 0x5A and ending with 0x0D 0x0A
	public byte[] readFrame(AbstractQueue<Byte> queue, int timeout, boolean reset) {
		// Holds the instance lock for the whole wait, so concurrent callers take turns on the
		// shared buffer. Returns null on a null queue, a timeout or an interruption.
		synchronized (this) {
			if (reset) {
				this.buffer.clear();
				this.frameStarted = false;
			}
			// Reset is applied before the null check, so reset with a null queue still clears the
			// state.
			if (queue == null)
				return null;
			long startTime = System.currentTimeMillis();
			while (true) {
				// Bytes are drained without sleeping while data and time remain; only an empty
				// queue leads to the timeout check and a 1 ms sleep. The timeout counts from the
				// start of this call.
				if (!queue.isEmpty()) {
					byte b = queue.poll().byteValue();
					this.buffer.add(Byte.valueOf(b));
					if (this.buffer.size() >= 2) {
						if (!this.frameStarted) {
							// Slides one byte at a time until the first two bytes are A5 5A (165,
							// 90).
							if ((this.buffer.get(0).byteValue() & 0xFF) == 165 && (this.buffer.get(1).byteValue() & 0xFF) == 90) {
								this.frameStarted = true;
							} else {
								this.buffer.remove(0);
							}
						} else if ((this.buffer.get(this.buffer.size() - 2).byteValue() & 0xFF) == 13 && (this.buffer.get(this.buffer.size() - 1).byteValue() & 0xFF) == 10) {
							// A 0D 0A pair anywhere after the header ends the frame, even inside
							// the payload; the checksum then decides whether the frame is returned
							// or discarded.
							if (verifyChecksum(this.buffer)) {
								byte[] frame = new byte[this.buffer.size()];
								for (int n = 0; n < this.buffer.size(); n++)
									frame[n] = this.buffer.get(n).byteValue();
								this.frameStarted = false;
								this.buffer.clear();
								return frame;
							}
							if (logEnabled)
								Log.d(logTag, "校验失败数据无效： " + StringUtility.bytes2HexString2(this.buffer));
							this.buffer.clear();
						} else if (this.buffer.size() > 2 && (this.buffer.get(this.buffer.size() - 2).byteValue() & 0xFF) == 165 && (this.buffer.get(this.buffer.size() - 1).byteValue() & 0xFF) == 90) {
							if (logEnabled)
								Log.d(logTag, "出现新的数据头之前的数据无效： " + StringUtility.bytes2HexString2(this.buffer));
							// A second header mid-frame discards everything before it and restarts
							// from a fresh header.
							this.buffer.clear();
							this.buffer.add(Byte.valueOf((byte)-91));
							this.buffer.add(Byte.valueOf((byte)90));
						}
					}
					if (System.currentTimeMillis() - startTime <= timeout)
						continue;
				}
				if (System.currentTimeMillis() - startTime > timeout)
					return null;
				try {
					Thread.sleep(1L);
				} catch (InterruptedException interruptedException) {
					interruptedException.printStackTrace();
					// Restores the interrupt flag so the caller can still see the interruption
					// after getting null.
					Thread.currentThread().interrupt();
					return null;
				}
			}
		}
	}

	// XOR of the bytes after the header must match the byte before the trailer
	public boolean verifyChecksum(List<Byte> frame) {
		// The frame is A5 5A, body, checksum, 0D 0A, so under 5 bytes fails. The XOR covers
		// indices 2 to size - 4. Example: A5 5A 01 02 03 0D 0A gives 01 ^ 02 = 03, which matches
		// index 4.
		if (frame == null || frame.size() < 5)
			return false;
		int checksum = 0;
		int n = 2;
		while (n < frame.size() - 3) {
			// Bytes are sign-extended, but an XOR of sign-extended bytes is still a sign-extended
			// byte, so comparing with the signed checksum byte is exact.
			checksum ^= frame.get(n).byteValue();
			n++;
		}
		return (checksum == frame.get(frame.size() - 3).byteValue());
	}

	protected static void logError(String message) {
		if (logEnabled && message != null)
			Log.e(logTag, message);
	}

	protected static void logErrorBytes(byte[] data, int length) {
		// Null or empty data logs nothing, and length limits how many bytes are converted.
		if (logEnabled && data != null && data.length != 0)
			logError(StringUtility.bytes2HexString2(data, length));
	}
}
