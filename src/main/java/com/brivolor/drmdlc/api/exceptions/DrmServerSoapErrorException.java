package com.brivolor.drmdlc.api.exceptions;

/** Thrown when the DRM server answers with a SOAP error. */
public class DrmServerSoapErrorException extends Exception {
}
