/*
 * Runs once per request before the controllers and turns a bearer JWT into an authenticated
 * principal. It asks TokenService for the token's login, loads that Usuario and stores it in the
 * SecurityContext with no credentials and no authorities. It never rejects a request itself. A
 * request that is still anonymous when it reaches a protected route is refused later by the
 * security chain with 403.
 */
package com.br.evdenia.model.security;

import com.br.evdenia.model.repository.UsuarioRepository;

import jakarta.servlet.FilterChain;
import jakarta.servlet.ServletException;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import java.io.IOException;
import java.util.Collections;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.authentication.UsernamePasswordAuthenticationToken;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.stereotype.Component;
import org.springframework.web.filter.OncePerRequestFilter;

/**
 * Authenticates the request from "Authorization: Bearer <token>"; without a valid token it stays
 * anonymous.
 */
@Component
public class SecurityFilter extends OncePerRequestFilter {

    @Autowired
    private TokenService tokenService;

    @Autowired
    private UsuarioRepository usuarioRepository;

    @Override
    protected void doFilterInternal(HttpServletRequest request, HttpServletResponse response, FilterChain filterChain)
            throws ServletException, IOException {
        String header = request.getHeader("Authorization");
        if (header != null && header.startsWith("Bearer ")) {
            // 7 is the length of "Bearer ", so only the token text is passed on.
            String login = tokenService.validarToken(header.substring(7));
            if (login != null) {
                // A valid token whose login has no Usuario leaves the request anonymous.
                usuarioRepository.findByLogin(login).ifPresent(usuario -> SecurityContextHolder.getContext()
                        .setAuthentication(new UsernamePasswordAuthenticationToken(usuario, null, Collections.emptyList())));
            }
        }
        // Runs on every path, whether or not authentication was set.
        filterChain.doFilter(request, response);
    }
}
