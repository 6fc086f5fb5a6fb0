/*
 * Signs and verifies login tokens with one secret read from api.security.token.secret, so a token
 * from gerarToken passes validarToken only while that property keeps the same value.
 */
package com.br.evdenia.model.security;

import com.auth0.jwt.JWT;
import com.auth0.jwt.algorithms.Algorithm;
import com.auth0.jwt.exceptions.JWTVerificationException;

import java.time.Instant;
import java.time.temporal.ChronoUnit;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

/**
 * HMAC256-signed JWT whose subject is the login; it expires after 2 hours.
 */
@Service
public class TokenService {

    @Value("${api.security.token.secret}")
    private String secret;

    public String gerarToken(String login) {
        return JWT.create()
                .withSubject(login)
                .withExpiresAt(Instant.now().plus(2, ChronoUnit.HOURS))
                .sign(Algorithm.HMAC256(secret));
    }

    /**
     * Returns the token's login, or null when the token is invalid or expired.
     */
    public String validarToken(String token) {
        try {
            // verify checks both the signature and the expiry; any failure, including an expired
            // token, arrives as a JWTVerificationException.
            return JWT.require(Algorithm.HMAC256(secret)).build().verify(token).getSubject();
        } catch (JWTVerificationException e) {
            return null;
        }
    }
}
