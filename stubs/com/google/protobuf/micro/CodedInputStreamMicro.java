/*
 * Stand-in (stubs/, see README) for the micro protobuf runtime's reader; protobuf-java's
 * CodedInputStream reads the wire format.
 */
package com.google.protobuf.micro;

import com.google.protobuf.CodedInputStream;

import java.io.IOException;

public final class CodedInputStreamMicro {
    private final CodedInputStream mInput;

    private CodedInputStreamMicro(CodedInputStream input) {
        mInput = input;
    }

    public static CodedInputStreamMicro newInstance(byte[] buf) {
        return new CodedInputStreamMicro(CodedInputStream.newInstance(buf));
    }

    /** The next field's tag, or 0 at the end of the input. */
    public int readTag() throws IOException {
        return mInput.readTag();
    }

    public int readInt32() throws IOException {
        return mInput.readInt32();
    }

    public int readUInt32() throws IOException {
        return mInput.readUInt32();
    }

    public long readFixed64() throws IOException {
        return mInput.readFixed64();
    }

    public String readString() throws IOException {
        return mInput.readString();
    }

    /** Reads a length-delimited nested message into msg. */
    public void readMessage(MessageMicro msg) throws IOException {
        int oldLimit = mInput.pushLimit(mInput.readRawVarint32());
        msg.mergeFrom(this);
        mInput.checkLastTagWas(0);
        mInput.popLimit(oldLimit);
    }

    public boolean skipField(int tag) throws IOException {
        return mInput.skipField(tag);
    }
}
