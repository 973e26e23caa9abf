/*
 * Builds a gRPC ClientInterceptor that adds a fixed set of metadata to every call made through the
 * channel it wraps. create stores the given Metadata. interceptCall wraps each new call from the
 * next channel, and the wrapper merges the stored headers into that call's own headers when start
 * is called. The same Metadata object is read by every call.
 */
package app.rpc.headers;

import java.util.Objects;

import io.grpc.Channel;
import io.grpc.ClientInterceptor;

import io.grpc.CallOptions;
import io.grpc.ClientCall;
import io.grpc.ForwardingClientCall;
import io.grpc.Metadata;
import io.grpc.MethodDescriptor;

public final class HeaderInterceptors {

    public static ClientInterceptor create(Metadata headers) {
        return new ExtraHeadersInterceptor(headers);
    }

    private static final class ExtraHeadersInterceptor implements ClientInterceptor {

        private final Metadata headers;

        ExtraHeadersInterceptor(Metadata headers) {
            // A null value fails here, when the interceptor is built, rather than on the first
            // call.
            this.headers = Objects.requireNonNull(headers, "extraHeaders");
        }

        @Override
        public <ReqT, RespT>
        ClientCall<ReqT, RespT> interceptCall(MethodDescriptor<ReqT, RespT> method, CallOptions callOptions, Channel next) {
            // Each call gets its own wrapper around the call made by the next channel.
            return new HeaderAddingCall<>(next.newCall(method, callOptions));
        }

        // Merges the extra headers into the outgoing headers of every call.
        private final class HeaderAddingCall<ReqT, RespT> extends ForwardingClientCall.SimpleForwardingClientCall<ReqT, RespT> {

            HeaderAddingCall(ClientCall<ReqT, RespT> delegate) {
                super(delegate);
            }

            @Override
            public void start(ClientCall.Listener<RespT> responseListener, Metadata headers) {
                // The merge must happen before super.start, since the delegate sends these headers
                // when it starts. merge adds values, so a key present in both sets carries both.
                headers.merge(ExtraHeadersInterceptor.this.headers);
                super.start(responseListener, headers);
            }
        }
    }
}
