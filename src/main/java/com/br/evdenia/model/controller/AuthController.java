/*
 * Exposes registration and login under /auth, which is how a client obtains a bearer token.
 * register checks the repository for the login, encodes the senha with the injected
 * PasswordEncoder and saves a new Usuario. login passes the credentials to the
 * AuthenticationManager and asks TokenService for a JWT naming the authenticated user. A client
 * registers first and then logs in, and SecurityFilter later turns the token back into that stored
 * Usuario.
 */
package com.br.evdenia.model.controller;

import com.br.evdenia.model.DTO.AuthenticationDTO;
import com.br.evdenia.model.DTO.LoginResponseDTO;
import com.br.evdenia.model.model.Usuario;
import com.br.evdenia.model.repository.UsuarioRepository;
import com.br.evdenia.model.security.TokenService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.ResponseEntity;
import org.springframework.security.authentication.AuthenticationManager;
import org.springframework.security.authentication.UsernamePasswordAuthenticationToken;
import org.springframework.security.core.Authentication;
import org.springframework.security.crypto.password.PasswordEncoder;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/auth")
public class AuthController {

    @Autowired
    private AuthenticationManager authenticationManager;

    @Autowired
    private PasswordEncoder passwordEncoder;

    @Autowired
    private UsuarioRepository usuarioRepository;

    @Autowired
    private TokenService tokenService;

    /**
     * A wrong senha or an unknown login throws AuthenticationException, which Spring Security
     * refuses with 403 and no token.
     */
    @PostMapping("/login")
    public ResponseEntity<LoginResponseDTO> login(@RequestBody AuthenticationDTO dados) {
        Authentication authentication = authenticationManager.authenticate(
                new UsernamePasswordAuthenticationToken(dados.login(), dados.senha()));
        // The token's subject is the authenticated name, the same value SecurityFilter later
        // passes to findByLogin.
        return ResponseEntity.ok(new LoginResponseDTO(tokenService.gerarToken(authentication.getName())));
    }

    /**
     * Answers 400 when the login already exists.
     */
    @PostMapping("/register")
    public ResponseEntity<Void> register(@RequestBody AuthenticationDTO dados) {
        // The check runs before saving, so a duplicate is answered with 400 instead of running
        // into the unique login column.
        if (usuarioRepository.findByLogin(dados.login()).isPresent()) {
            return ResponseEntity.badRequest().build();
        }
        Usuario usuario = new Usuario();
        usuario.setLogin(dados.login());
        usuario.setSenha(passwordEncoder.encode(dados.senha()));
        usuarioRepository.save(usuario);
        return ResponseEntity.ok().build();
    }
}
