/*
 * Stand-in (stubs/, see README) for the micro protobuf runtime's writer and its size
 * computations; protobuf-java's CodedOutputStream writes the wire format.
 */
package com.google.protobuf.micro;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.WireFormat;

import java.io.IOException;

/**
 * Writes protobuf fields into a given byte array through protobuf-java's CodedOutputStream and
 * sizes them with its compute methods; nested messages are framed here as a tag, a varint length
 * and the message's own fields.
 */
public final class CodedOutputStreamMicro {
    private final CodedOutputStream mOutput;

    private CodedOutputStreamMicro(CodedOutputStream output) {
        mOutput = output;
    }

    public static CodedOutputStreamMicro newInstance(byte[] flatArray) {
        return new CodedOutputStreamMicro(CodedOutputStream.newInstance(flatArray));
    }

    public void writeInt32(int fieldNumber, int value) throws IOException {
        mOutput.writeInt32(fieldNumber, value);
    }

    public void writeUInt32(int fieldNumber, int value) throws IOException {
        mOutput.writeUInt32(fieldNumber, value);
    }

    public void writeFixed64(int fieldNumber, long value) throws IOException {
        mOutput.writeFixed64(fieldNumber, value);
    }

    public void writeString(int fieldNumber, String value) throws IOException {
        mOutput.writeString(fieldNumber, value);
    }

    /** Writes value as a length-delimited nested message; its size must have been computed. */
    public void writeMessage(int fieldNumber, MessageMicro value) throws IOException {
        mOutput.writeTag(fieldNumber, WireFormat.WIRETYPE_LENGTH_DELIMITED);
        mOutput.writeUInt32NoTag(value.getCachedSize());
        value.writeTo(this);
    }

    public void checkNoSpaceLeft() {
        mOutput.checkNoSpaceLeft();
    }

    public static int computeInt32Size(int fieldNumber, int value) {
        return CodedOutputStream.computeInt32Size(fieldNumber, value);
    }

    public static int computeUInt32Size(int fieldNumber, int value) {
        return CodedOutputStream.computeUInt32Size(fieldNumber, value);
    }

    public static int computeFixed64Size(int fieldNumber, long value) {
        return CodedOutputStream.computeFixed64Size(fieldNumber, value);
    }

    public static int computeStringSize(int fieldNumber, String value) {
        return CodedOutputStream.computeStringSize(fieldNumber, value);
    }

    public static int computeMessageSize(int fieldNumber, MessageMicro value) {
        int size = value.getSerializedSize();
        return CodedOutputStream.computeTagSize(fieldNumber)
                + CodedOutputStream.computeUInt32SizeNoTag(size) + size;
    }
}
