/*
 * Converts between byte arrays and standard Base64 text, using one alphabet array for encoding and
 * a 256-entry reverse table for decoding, built once in the static block. decode skips every
 * character outside the table, including '='. encode pads a short last group with '='.
 */
package com.melvetro.unisdk.utils;

public class Base64Util {
	 static private char[]alphabet="ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/=".toCharArray();
	 static private byte[]codes=new byte[256];
	 static{
	      // Every entry starts at -1, so '=', whitespace and any other character outside the
	      // alphabet count as skipped input in decode.
	      for(int i=0;i<256;i++)codes[i]=-1;
	      for(int i='A';i<='Z';i++)codes[i]=(byte)(i-'A');
	      for(int i='a';i<='z';i++)codes[i]=(byte)(26+i-'a');
	     for(int i='0';i<='9';i++)codes[i]=(byte)(52+i-'0');
	      codes['+']=62;
	     codes['/']=63;
	     }

	 static public byte[]decode(String s) {
	     int delta=0;
	     for (int i=0;i<s.length();i++)
	         if(s.charAt(i)>255||codes[s.charAt(i)]<0)

	             delta++;
	     // The output size comes from the count of valid characters only: each full group of 4
	     // gives 3 bytes, a leftover 3 gives 2 and a leftover 2 gives 1. For "TWE=", the 3 valid
	     // characters give 0*3+2=2.
	     int len=(s.length()-delta)/4*3;
	     int delta2=(s.length()-delta)%4;
	     if(delta2==3)len+=2;
	     if(delta2==2)len+=1;

	     byte[]out=new byte[len];
	     int shift=0;
	     int accum=0;
	     int index=0;

	     for(int ix=0;ix<s.length();ix++){
	         int value=(s.charAt(ix)>255)?-1:codes[s.charAt(ix)];
	         if(value>=0){
	             shift+=6;
	             // Each valid character adds 6 bits. As soon as 8 or more bits are buffered, the
	             // top 8 are written out, so 3 characters (18 bits) yield exactly 2 bytes.
	             accum=(accum<<6)|value;
	                 if(shift>=8){
	                     shift-=8;
	                     out[index++]=(byte)((accum
	                             >>shift)&0xff);
	                 }
	         }
	     }
	     if(index!=out.length)
	        return new byte[0];
	     return out;
	 }

	 static public String encode(byte[]data){
	     return encode(data,data.length);
	 }
	 static public String encode(byte[]data,int len){
	     // len must not exceed data.length. The output rounds up to whole groups of 4: len 5 gives
	     // (5+2)/3*4=8 characters, and the second group, with only two real bytes, ends in one
	     // '='.
	     char[]out=new char[(len+2)/3*4];
	     int i=0;
	     int index=0;
	     while(i<len){
	     boolean trip=i+1<len;
	     boolean quad=i+2<len;
	     int bits=(data[i]&0xff)<<16
	             |(trip?data[i+1]&0xff:0)
	             <<8
	             |(quad?data[i+2]&0xff:0);
	     int a3=bits&0x3f;
	     int a2=bits>>6&0x3f;
	     int a1=bits>>12&0x3f;
	     int a0=bits>>18&0x3f;
	     // index 64 is the '=' padding character
	     out[index+3]=alphabet[quad?a3:64];
	     out[index+2]=alphabet[trip?a2:64];
	     out[index+1]=alphabet[a1];
	     out[index]=alphabet[a0];
	     i+=3;
	     index+=4;
	     }
	     return new String(out);
	     }
	}
